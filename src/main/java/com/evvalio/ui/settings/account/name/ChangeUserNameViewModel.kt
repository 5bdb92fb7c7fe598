package com.evvalio.ui.settings.account.name

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ai.AuthClient
import com.evvalio.Bunpo
import com.evvalio.domain.auth.AuthException
import com.evvalio.ui.settings.account.toAuthException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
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

    fun submit() {
        val user = authClient.getCurrentUser()
        if (user == null) {
            state.value = UiState.Submit.Failure(AuthException.NotLoggedIn())
            return
        }
        state.value = UiState.Submit.Loading
        viewModelScope.launch {
            state.value = try {
                authClient.updateName(user, userName.value.trim()).await()
                UiState.Submit.Success
            } catch (e: AuthClient.AuthException) {
                UiState.Submit.Failure(e.toAuthException())
            }
        }
    }
}
