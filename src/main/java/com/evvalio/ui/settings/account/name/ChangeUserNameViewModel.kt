package com.evvalio.ui.settings.account.name

import androidx.lifecycle.ViewModel
import com.evvalio.Bunpo
import com.evvalio.ui.settings.account.submitAccountChange
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.tasks.await

/**
 * Holds the typed name and sets it as the signed-in user's display name.
 */
class ChangeUserNameViewModel : ViewModel() {
    sealed class UiState {
        object Idle : UiState()

        sealed class Submit : UiState() {
            object Loading : Submit()
            object Success : Submit()
            data class Failure(val exception: Exception) : Submit()
        }
    }

    private val authClient = Bunpo.instance.authClient
    private val userName = MutableStateFlow("")
    private val state = MutableStateFlow<UiState>(UiState.Idle)

    fun onUserNameChanged(name: String) {
        userName.value = name
    }

    fun uiState(): Flow<UiState> = state

    /**
     * A blank name cannot be submitted.
     */
    fun buttonEnabled(): Flow<Boolean> = userName.map { it.isNotBlank() }

    fun submit() = submitAccountChange(state, UiState.Submit.Loading, UiState.Submit.Success, UiState.Submit::Failure) { user ->
        authClient.updateName(user, userName.value.trim()).await()
    }
}
