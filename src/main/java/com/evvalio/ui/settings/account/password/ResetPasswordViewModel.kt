package com.evvalio.ui.settings.account.password

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ai.AuthClient
import app.util.EmailValidator
import com.evvalio.Bunpo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * Sends a password reset mail to the typed address, in the project of the signed-in user (the new
 * project when nobody is signed in).
 */
class ResetPasswordViewModel : ViewModel() {
    sealed class ChangeEmailState {
        object Idle : ChangeEmailState()
        object Loading : ChangeEmailState()
        object Success : ChangeEmailState()
        object Error : ChangeEmailState()
    }

    private val authClient = Bunpo.instance.authClient
    private val email = MutableStateFlow("")
    private val state = MutableStateFlow<ChangeEmailState>(ChangeEmailState.Idle)

    fun setEmail(value: String) {
        email.value = value
    }

    fun changeEmailState(): Flow<ChangeEmailState> = state

    fun emailButtonEnabled(): Flow<Boolean> = email.map { EmailValidator.isValidEmail(it) }

    fun resetPassword() {
        val isNewProject = authClient.getCurrentUser()?.isNewProject ?: true
        state.value = ChangeEmailState.Loading
        viewModelScope.launch {
            state.value = try {
                authClient.sendPasswordResetEmail(email.value.trim(), isNewProject).await()
                ChangeEmailState.Success
            } catch (e: AuthClient.AuthException) {
                ChangeEmailState.Error
            }
        }
    }
}
