/*
 * Drives a two-step password flow over one set of views. The first step signs in to the pending
 * non-anonymous account with its current password. The second sets one new password on both the
 * old and the new signed-in accounts. onCreate wires the toolbar and a text watcher, then calls
 * showAccountForm; a successful sign-in calls showNewPasswordForm, which reuses the same field and
 * button with a different click listener. The activity finishes with RESULT_OK once both password
 * updates succeed, or with RESULT_CANCELED from the toolbar's navigation button.
 */
package com.evvalio.ui.auth

import app.ai.AuthClient.AuthException
import app.ai.AuthClient.AuthUser
import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evvalio.Bunpo
import com.evvalio.databinding.ActivityAccountMigrationBinding
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import app.res.AppStrings
import app.res.ColorRes
import app.res.LayoutIds

class AccountMigrationActivity : AppCompatActivity(LayoutIds.activityAccountMigration) {

    /**
     * Shared auth client from the app-wide instance. The sign-in, reset and update calls each
     * return a task that is awaited inside lifecycleScope.
     */
    private val repository = Bunpo.instance.authClient

    private val binding: ActivityAccountMigrationBinding by viewBinding(ActivityAccountMigrationBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.toolbar.setNavigationOnClickListener(::onNavigateBack)
        // The action button is enabled only while the field holds text. Both forms clear the field
        // and disable the button, so each step starts with the button off until the user types.
        binding.passwordEditText.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(text: Editable?) {}

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                binding.actionButton.isEnabled = !text.isNullOrEmpty()
            }
        })

        // Each run of onCreate begins at the old-password step.
        showAccountForm()
    }

    private fun showAccountForm() {
        // Throws if neither signed-in account is a non-anonymous one, so this screen must only be
        // opened while a pending account exists; the same check also requires that account to
        // carry an email.
        val pendingAccount = checkNotNull(findPendingAccount())
        val email = checkNotNull(pendingAccount.email)
        // The flag is the inverse of the account's isNewProject. It picks the title text and is
        // passed unchanged to signIn and sendPasswordResetEmail.
        val emailWithUserId = !pendingAccount.isNewProject

        binding.infoText.setText(if (emailWithUserId) AppStrings.oldPasswordTitle else AppStrings.oldPasswordTitleNewUser)
        binding.passwordEditText.setText(null)
        binding.passwordEditText.setHint(AppStrings.oldPasswordHint)
        binding.passwordEditText.background.setTint(getColor(ColorRes.fieldDefault))
        binding.subtitleText.setText(null)
        binding.actionButton.isEnabled = false
        // Email and flag are captured here, so a later submit uses the values read when this form
        // was shown.
        binding.actionButton.setOnClickListener { view -> onSubmitOldPassword(email, emailWithUserId, view) }
        binding.forgotPasswordButton.visibility = View.VISIBLE
        binding.forgotPasswordButton.setOnClickListener { view -> onResendVerification(email, emailWithUserId, view) }
    }

    private fun showNewPasswordForm() {
        binding.infoText.setText(AppStrings.newPasswordTitle)
        binding.passwordEditText.setText(null)
        binding.passwordEditText.setHint(AppStrings.newPasswordHint)
        binding.passwordEditText.background.setTint(getColor(ColorRes.fieldDefault))
        binding.subtitleText.setText(null)
        binding.actionButton.isEnabled = false
        // Replacing the click listener is what moves the button from the sign-in step to the
        // password-update step.
        binding.actionButton.setOnClickListener(::onSubmitNewPassword)
        binding.forgotPasswordButton.visibility = View.GONE
    }

    private fun onSubmitOldPassword(email: String, emailWithUserId: Boolean, view: View) {
        binding.subtitleText.setText(null)
        binding.passwordEditText.background.setTint(getColor(ColorRes.fieldDefault))
        // Disabling the button blocks repeat submissions while the request runs. After a failure
        // it stays disabled until the text changes again.
        binding.actionButton.isEnabled = false
        val password = binding.passwordEditText.text.toString()
        lifecycleScope.launch {
            try {
                repository.signIn(email = email, password = password, isNewProject = emailWithUserId).await()
                // Only reached if sign-in succeeds; exceptions other than AuthException are not
                // caught here.
                showNewPasswordForm()
            } catch (exception: AuthException) {
                // Each known error type maps to a message, and API_NOT_AVAILABLE shares the
                // too-many-requests text. Only unrecognised types are printed. The field is tinted
                // as an error in every caught case.
                when (exception.errorType) {
                    "NETWORK" ->
                        binding.subtitleText.setText(AppStrings.networkError)
                    "INVALID_CREDENTIALS" ->
                        binding.subtitleText.setText(AppStrings.invalidCredentialsError)
                    "MANY_REQUESTS" ->
                        binding.subtitleText.setText(AppStrings.tooManyRequestsError)
                    "API_NOT_AVAILABLE" ->
                        binding.subtitleText.setText(AppStrings.tooManyRequestsError)
                    else -> {
                        binding.subtitleText.setText(AppStrings.unknownError)
                        exception.printStackTrace()
                    }
                }
                binding.passwordEditText.background.setTint(getColor(ColorRes.fieldError))
            }
        }
    }

    private fun onResendVerification(email: String, emailWithUserId: Boolean, view: View) {
        lifecycleScope.launch {
            try {
                // Sends a reset email to the pending account's address. The outcome is shown only
                // as a short toast, and the form stays as it is.
                repository.sendPasswordResetEmail(email, emailWithUserId).await()
                Toast.makeText(this@AccountMigrationActivity, AppStrings.resetEmailSent, Toast.LENGTH_SHORT)
                    .show()
            } catch (exception: AuthException) {
                Toast.makeText(this@AccountMigrationActivity, AppStrings.resetEmailFailed, Toast.LENGTH_SHORT)
                    .show()
                exception.printStackTrace()
            }
        }
    }

    private fun onSubmitNewPassword(view: View) {
        binding.subtitleText.setText(null)
        binding.passwordEditText.background.setTint(getColor(ColorRes.fieldDefault))
        binding.actionButton.isEnabled = false
        val newPassword = binding.passwordEditText.text.toString()
        // Checked before any request. A five-character entry such as "abc12" stops here with the
        // too-short message, and the button stays disabled until the text changes.
        if (newPassword.length < 6) {
            binding.subtitleText.setText(AppStrings.passwordTooShortError)
            binding.passwordEditText.background.setTint(getColor(ColorRes.fieldError))
            return
        }

        // Both accounts must be signed in. checkNotNull throws IllegalStateException if either is
        // missing, before any update starts.
        val oldAccount = checkNotNull(repository.getSignedInUser(false))
        val newAccount = checkNotNull(repository.getSignedInUser(true))
        lifecycleScope.launch {
            try {
                // Both accounts get the same new password.
                coroutineScope {
                    val updateTasks = listOf(
                        async { repository.updatePassword(oldAccount, newPassword).await() },
                        async { repository.updatePassword(newAccount, newPassword).await() }
                    )
                    updateTasks.awaitAll()
                }
                // RESULT_OK tells the caller that both accounts now have the new password.
                setResult(Activity.RESULT_OK)
                finish()
            } catch (exception: AuthException) {
                when (exception.errorType) {
                    "NETWORK" ->
                        binding.subtitleText.setText(AppStrings.networkError)
                    "WEAK_PASSWORD" ->
                        binding.subtitleText.setText(AppStrings.weakPasswordError)
                    "MANY_REQUESTS" ->
                        binding.subtitleText.setText(AppStrings.tooManyRequestsError)
                    "API_NOT_AVAILABLE" ->
                        binding.subtitleText.setText(AppStrings.tooManyRequestsError)
                    else -> {
                        binding.subtitleText.setText(AppStrings.unknownError)
                        exception.printStackTrace()
                    }
                }
                binding.passwordEditText.background.setTint(getColor(ColorRes.fieldError))
            }
        }
    }

    private fun onNavigateBack(view: View) {
        // Leaving through the toolbar reports cancellation at either step.
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * The new account is checked first, so when both accounts are email accounts the new one is the
     * pending account.
     */
    private fun findPendingAccount(): AuthUser? {
        // An anonymous new account is skipped in favour of the old one. Null is returned when
        // neither qualifies, which makes showAccountForm throw.
        val newAccount = repository.getSignedInUser(true)
        if (newAccount != null && !newAccount.isAnonymous) {
            return newAccount
        }

        val oldAccount = repository.getSignedInUser(false)
        if (oldAccount != null && !oldAccount.isAnonymous) {
            return oldAccount
        }

        return null
    }
}
