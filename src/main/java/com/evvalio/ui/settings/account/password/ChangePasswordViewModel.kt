package com.evvalio.ui.settings.account.password

import androidx.lifecycle.ViewModel
import com.evvalio.Bunpo
import com.evvalio.ui.settings.account.submitAccountChange
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.tasks.await

/**
 * Holds the three password fields; the current password is checked again before the new one is
 * set.
 */
class ChangePasswordViewModel : ViewModel() {
    sealed class State {
        object Idle : State()

        sealed class Submission : State() {
            object Loading : Submission()
            object Success : Submission()
            data class Failure(val exception: Exception) : Submission()
        }
    }

    private val authClient = Bunpo.instance.authClient
    private val currentPassword = MutableStateFlow("")
    private val newPassword = MutableStateFlow("")
    private val confirmPassword = MutableStateFlow("")
    private val state = MutableStateFlow<State>(State.Idle)

    val changePasswordState: Flow<State> = state

    /**
     * True once a confirmation is typed that differs from the new password.
     */
    val passwordDoesNotMatch: Flow<Boolean> =
        combine(newPassword, confirmPassword) { new, confirm -> confirm.isNotEmpty() && new != confirm }

    val userNameButtonEnabled: Flow<Boolean> =
        combine(currentPassword, newPassword, confirmPassword) { current, new, confirm ->
            current.isNotEmpty() && new.isNotEmpty() && new == confirm
        }

    fun updateCurrentPassword(value: String) {
        currentPassword.value = value
    }

    fun updateNewPassword(value: String) {
        newPassword.value = value
    }

    fun updateConfirmPassword(value: String) {
        confirmPassword.value = value
    }

    fun submit() =
        submitAccountChange(state, State.Submission.Loading, State.Submission.Success, State.Submission::Failure) { user ->
            authClient.reauthenticate(user, currentPassword.value).await()
            authClient.updatePassword(user, newPassword.value).await()
        }
}
