package com.evvalio.ui.settings.account.email

import androidx.lifecycle.ViewModel
import app.util.EmailValidator
import com.evvalio.Bunpo
import com.evvalio.ui.settings.account.submitAccountChange
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.tasks.await

/**
 * Holds the new address and the current password; the password is checked again before the
 * address of the signed-in user is changed.
 */
class ChangeEmailViewModel : ViewModel() {
    sealed class State {
        object Idle : State()

        sealed class Submitting : State() {
            object Loading : Submitting()
            object Success : Submitting()
            data class Error(val error: Exception) : Submitting()
        }
    }

    private val authClient = Bunpo.instance.authClient
    private val email = MutableStateFlow("")
    private val password = MutableStateFlow("")
    private val state = MutableStateFlow<State>(State.Idle)

    val changeEmailState: Flow<State> = state
    val isValidEmail: Flow<Boolean> = email.map { EmailValidator.isValidEmail(it) }
    val shouldEnableChangeEmailButton: Flow<Boolean> =
        combine(isValidEmail, password) { valid, password -> valid && password.isNotEmpty() }

    fun onEmailChanged(value: String) {
        email.value = value
    }

    fun onPasswordChanged(value: String) {
        password.value = value
    }

    fun submitChangeEmail() =
        submitAccountChange(state, State.Submitting.Loading, State.Submitting.Success, State.Submitting::Error) { user ->
            authClient.reauthenticate(user, password.value).await()
            authClient.updateEmail(user, email.value.trim()).await()
        }
}
