/*
 * Lets a signed-in user change their email, sign out, reset their language setup, or delete their
 * account from a settings screen. onViewCreated wires each view to a handler, and the email and
 * delete paths run AuthClient tasks inside lifecycleScope and await them. When the email change
 * fails with RECENT_LOGIN_REQUIRED, or an unverified user deletes the account, a password dialog
 * reauthenticates first and then resumes the same flow. Sign-out and deletion share one teardown
 * order: helper sessions, the analytics user and notifications are cleared before the remote auth
 * call, and on success the app restarts at IntroductionActivity in a fresh task.
 */
package com.evvalio.ui.settings

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import app.ai.AuthClient
import app.ai.IntercomHelper
import app.ai.PurchaseClient
import app.binding.FragmentSettingAccountBinding
import app.language.AnalyticsService
import app.language.UserRepository
import app.res.AnimRes
import app.res.AppStrings
import app.res.AppStyles
import app.res.ColorRes
import app.res.LayoutIds
import app.res.ViewIds
import app.util.EmailValidator
import app.util.KeyboardUtils
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evvalio.Bunpo
import com.evvalio.receiver.NotificationBroadcastReceiver
import com.evvalio.ui.introduction.IntroductionActivity
import com.evvalio.ui.languages.LanguageActivity
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

class AccountSettingFragment : Fragment(LayoutIds.fragment_setting_account) {

  /**
   * The three services are taken from the Bunpo singleton when the fragment is constructed, so
   * that singleton must be ready before this fragment is created.
   */
  private val accountRepository: AuthClient = Bunpo.getInstance().authClient()
  private val preferences: UserRepository = Bunpo.getInstance().userRepository()
  private val analytics: AnalyticsService = Bunpo.getInstance().analyticsService()

  /**
   * Bound by the delegate to the fragment's view, so it is only usable while that view exists,
   * from onViewCreated on.
   */
  private val binding by viewBinding(FragmentSettingAccountBinding::bind)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The screen requires a signed-in user: with none, checkNotNull throws IllegalStateException
    // and no listener is set up.
    val currentUser = checkNotNull(accountRepository.getCurrentUser())
    binding.toolbar.setNavigationOnClickListener { onBackClick(view) }
    // The email row is shown only while the email is unverified, and a verified user sees it
    // hidden.
    binding.emailLayout.visibility = if (!currentUser.isEmailVerified) View.VISIBLE else View.GONE
    binding.inputField.setText(currentUser.email)
    binding.inputField.setOnEditorActionListener(::onPasswordEditorAction)
    binding.statusText.setOnClickListener { onLogoutClick() }
    binding.hintText.setOnClickListener { showResetDialog() }
    binding.titleText.setOnClickListener { showDeleteAccountDialog() }
  }

  private fun onBackClick(view: View) {
    Navigation.findNavController(view).navigateUp()
  }

  /**
   * The condition parses as DONE or (key down and Enter), because && binds tighter than ||. For
   * example, the IME Done action or a hardware Enter press starts a change, while the matching
   * Enter key-up returns false and starts nothing.
   */
  private fun onPasswordEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
    return if (actionId == EditorInfo.IME_ACTION_DONE || event?.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER) {
      lifecycleScope.launch { changeEmail() }
      true
    } else {
      false
    }
  }
  /**
   * Validates the typed address, then awaits AuthClient.updateEmail and maps its error type to a
   * message. It is also re-entered from the password dialog after reauthentication, and it reads
   * the address from inputField each time.
   */
  private suspend fun changeEmail() {
    val emailString = binding.inputField.text.toString().trim()
    if (!EmailValidator.isValid(emailString)) {
      binding.emailErrorText.setText(AppStrings.error_invalid_email)
      binding.emailErrorText.visibility = View.VISIBLE
      return
    }
    // The user is fetched again rather than reused from onViewCreated, since the session may have
    // ended while the screen was open.
    val currentUser = accountRepository.getCurrentUser() ?: run {
      binding.emailErrorText.setText(AppStrings.error_change_email)
      binding.emailErrorText.visibility = View.VISIBLE
      return
    }
    // Loading is shown and the previous error hidden before the await, so only the outcome of this
    // attempt is visible.
    KeyboardUtils.hide(requireActivity())
    binding.emailLoadingView.visibility = View.VISIBLE
    binding.emailErrorText.visibility = View.GONE
    try {
        accountRepository.updateEmail(currentUser, emailString).await()
    } catch (e: AuthClient.AuthException) {
        when (e.errorType) {
            "NETWORK" -> binding.emailErrorText.setText(AppStrings.error_network)
            "USER_COLLISION" -> binding.emailErrorText.setText(AppStrings.error_email_in_use)
            "RECENT_LOGIN_REQUIRED" -> {
                // Returns before the reset below, so the typed address stays in inputField for the
                // retry that follows a successful reauthentication.
                binding.emailLoadingView.visibility = View.GONE
                showChangeEmailPasswordDialog()
                return
            }
            "MANY_REQUESTS" -> binding.emailErrorText.setText(AppStrings.error_too_many_requests)
            "API_NOT_AVAILABLE" -> binding.emailErrorText.setText(AppStrings.error_too_many_requests)
            else -> {
                binding.emailErrorText.setText(AppStrings.error_change_email)
                e.printStackTrace()
            }
        }
        binding.emailErrorText.visibility = View.VISIBLE
    }
    // Reached after success and after every caught AuthException except the reauthentication case,
    // so the spinner is cleared on those paths.
    binding.emailLoadingView.visibility = View.GONE
    // Reset
    binding.inputField.setText(currentUser.email)
    binding.inputField.clearFocus()
  }
  private fun onLogoutClick() {
    showLogoutDialog()
  }
  private fun showLogoutDialog() {
    AlertDialog.Builder(requireContext(), AppStyles.alert_dialog)
      .setTitle(AppStrings.logout_title)
      .setMessage(AppStrings.logout_message)
      .setPositiveButton(AppStrings.logout) { _, _ ->
        lifecycleScope.launch {
            // A null user is passed through as is, and signOut treats it like a non-anonymous user
            // by calling signOut on AuthClient.
            val currentUser = accountRepository.getCurrentUser()
            try {
                signOut(currentUser)
            } catch (e: AuthClient.AuthException) {
                // Logging out an anonymous user deletes its account, which failed.
                Toast.makeText(requireContext(), AppStrings.error_delete_account, Toast.LENGTH_SHORT).show()
                // Returning here skips openIntroduction, so after a failure the user stays on this
                // screen.
                return@launch
            }
            openIntroduction()
        }
      }
      .setNegativeButton(AppStrings.cancel) { _, _ -> }
      .show()
  }
  private fun showResetDialog() {
    AlertDialog.Builder(requireContext(), AppStyles.alert_dialog)
      .setTitle(AppStrings.reset_title)
      .setMessage(AppStrings.reset_message)
      .setPositiveButton(AppStrings.yes) { _, _ ->
        clearNotifications()
        // clearNotifications runs first, so stored user data and notifications are removed before
        // this activity finishes.
        navigateToLanguage()
      }
      .setNegativeButton(AppStrings.no) { _, _ -> }
      .show()
  }
  private fun showDeleteAccountDialog() {
    AlertDialog.Builder(requireContext(), AppStyles.alert_dialog)
      .setTitle(AppStrings.delete_account_title)
      .setMessage(AppStrings.delete_account_message)
      .setPositiveButton(AppStrings.yes) { _, _ ->
        val currentUser = accountRepository.getCurrentUser()
        // With no user, the delete error toast is shown and no deletion is attempted.
        if (currentUser == null) {
          Toast.makeText(requireContext(), AppStrings.error_delete_account, Toast.LENGTH_SHORT).show()
          return@setPositiveButton
        }
        // A verified user is deleted directly. An unverified one must first enter the password,
        // which reauthenticates before deletion.
        if (currentUser.isEmailVerified) {
          lifecycleScope.launch {
              try {
                  deleteAccount(currentUser)
              } catch (e: AuthClient.AuthException) {
                  Toast.makeText(requireContext(), AppStrings.error_delete_account, Toast.LENGTH_SHORT).show()
                  return@launch
              }
              openIntroduction()
              Toast.makeText(requireContext(), AppStrings.account_deleted, Toast.LENGTH_SHORT).show()
          }
        } else {
          showDeleteAccountPasswordDialog()
        }
      }
      .setNegativeButton(AppStrings.no) { _, _ -> }
      .show()
  }
  /**
   * The helper logouts, analytics clear and notification clear run before any remote call, so they
   * take effect even when the anonymous deletion then throws.
   */
  private suspend fun signOut(user: AuthClient.AuthUser?) {
    IntercomHelper.instance.logout()
    PurchaseClient.instance.logOut()
    analytics.clearUser()
    NotificationBroadcastReceiver.clear(requireContext())
    // Only an anonymous user has no way back into the account, so it goes through deleteAccount on
    // AuthClient rather than signOut; the local user data is removed only after the awaited remote
    // call, so a failure keeps it.
    if (user != null && user.isAnonymous) {
      accountRepository.deleteAccount(user).await()
      preferences.deleteUser()
    } else {
      accountRepository.signOut()
    }
  }
  /**
   * Same teardown as signOut, then an awaited remote deletion. An AuthException from that await
   * propagates to the caller and preferences.deleteUser is skipped, so local data stays.
   */
  private suspend fun deleteAccount(user: AuthClient.AuthUser) {
    IntercomHelper.instance.logout()
    PurchaseClient.instance.logOut()
    analytics.clearUser()
    NotificationBroadcastReceiver.clear(requireContext())
    accountRepository.deleteAccount(user).await()
    preferences.deleteUser()
  }
  private fun openIntroduction() {
    val intent = IntroductionActivity.createIntent(requireContext())
    // NEW_TASK with CLEAR_TASK drops the existing back stack, so Back from the introduction cannot
    // return to this screen.
    startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    requireActivity().finish()
  }
  private fun navigateToLanguage() {
    val intent = LanguageActivity.createIntent(requireContext(), false)
    startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    // The custom transition is applied right after startActivity, since overridePendingTransition
    // acts on the transition just requested.
    requireActivity().overridePendingTransition(AnimRes.transition_enter, AnimRes.transition_exit)
    requireActivity().finish()
  }
  private fun clearNotifications() {
    // Removes the stored user data through UserRepository.deleteUser as well as clearing
    // notifications, ahead of the language restart.
    preferences.deleteUser()
    NotificationBroadcastReceiver.clear(requireContext())
  }

  private fun showChangeEmailPasswordDialog() {
    val dialog = AlertDialog.Builder(requireContext(), AppStyles.alert_dialog)
      .setView(LayoutIds.dialog_change_email_password)
      .setPositiveButton(AppStrings.confirm, null)
      .setNegativeButton(AppStrings.cancel, null)
      .show()
    // The custom layout must contain both ids. Otherwise checkNotNull throws right after the
    // dialog appears.
    val editText = checkNotNull(dialog.findViewById<EditText>(ViewIds.password_edit_text))
    val passwordErrorText = checkNotNull(dialog.findViewById<TextView>(ViewIds.error_text))
    val okButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
    val cancelButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
    editText.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) = Unit
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Any edit clears the error state: Confirm is enabled only for non-empty text, and the
        // tint and error text return to normal.
        okButton.isEnabled = s.toString().isNotEmpty()
        editText.backgroundTintList = requireContext().getColorStateList(ColorRes.password_input_tint)
        passwordErrorText.visibility = View.GONE
      }
    })
    // Confirm starts disabled because the field is empty when the dialog opens.
    okButton.isEnabled = false
    okButton.setTextColor(requireContext().getColorStateList(ColorRes.dialog_confirm_text))
    cancelButton.setTextColor(requireContext().getColor(ColorRes.dialog_cancel_text))
    okButton.setOnClickListener { onChangeEmailPasswordConfirm(passwordErrorText, editText, okButton, dialog) }
    cancelButton.setOnClickListener { onChangeEmailPasswordCancel(dialog) }
  }
  private fun onChangeEmailPasswordConfirm(passwordErrorText: TextView, passwordEditText: EditText, okButton: Button, dialog: AlertDialog) {
    val currentUser = accountRepository.getCurrentUser()
    // Covers both a missing user and a user without an email. Either case shows the change-email
    // error and keeps the dialog open.
    currentUser?.email ?: run {
      passwordErrorText.setText(AppStrings.error_change_email)
      passwordErrorText.visibility = View.VISIBLE
      passwordEditText.backgroundTintList = requireContext().getColorStateList(ColorRes.password_input_error_tint)
      return
    }
    val password = passwordEditText.text.toString()
    // Empty input returns without a message; the watcher normally keeps Confirm disabled in that
    // case.
    if (TextUtils.isEmpty(password)) {
      return
    }
    lifecycleScope.launch {
        try {
            accountRepository.reauthenticate(currentUser, password).await()
        } catch (e: AuthClient.AuthException) {
            when (e.errorType) {
                "NETWORK" -> passwordErrorText.setText(AppStrings.error_network)
                "INVALID_CREDENTIALS" -> passwordErrorText.setText(AppStrings.error_wrong_password)
                "MANY_REQUESTS" -> passwordErrorText.setText(AppStrings.error_too_many_requests)
                "API_NOT_AVAILABLE" -> passwordErrorText.setText(AppStrings.error_too_many_requests)
                else -> {
                    passwordErrorText.setText(AppStrings.error_change_email)
                    e.printStackTrace()
                }
            }
            passwordErrorText.visibility = View.VISIBLE
            passwordEditText.backgroundTintList = requireContext().getColorStateList(ColorRes.password_input_error_tint)
            // Confirm stays disabled after a failure until the user edits the field, which makes
            // the watcher enable it again.
            okButton.isEnabled = false
            return@launch
        }
        // The dialog closes before changeEmail runs again, with the address still in inputField,
        // now under the fresh login.
        dialog.dismiss()
        changeEmail()
    }
  }
  private fun onChangeEmailPasswordCancel(dialog: AlertDialog) {
    // Cancel undoes the pending change: the field shows the account's current email again, and
    // with no user the typed text stays.
    val currentUser = accountRepository.getCurrentUser()
    if (currentUser != null) {
      binding.inputField.setText(currentUser.email)
    }
    binding.inputField.clearFocus()
    binding.emailErrorText.visibility = View.GONE
    dialog.dismiss()
  }

  private fun showDeleteAccountPasswordDialog() {
    val dialog = AlertDialog.Builder(requireContext(), AppStyles.alert_dialog)
      .setView(LayoutIds.dialog_delete_account_password)
      .setPositiveButton(AppStrings.delete_account, null)
      .setNegativeButton(AppStrings.cancel, null)
      .show()
    val editText = checkNotNull(dialog.findViewById<EditText>(ViewIds.password_edit_text))
    val passwordErrorText = checkNotNull(dialog.findViewById<TextView>(ViewIds.error_text))
    val deleteButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
    val cancel = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
    editText.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) = Unit
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        deleteButton.isEnabled = s.toString().isNotEmpty()
        passwordErrorText.visibility = View.GONE
      }
    })
    // The delete button is not disabled at first. An empty password is caught by the isEmpty check
    // in onDeleteAccountPasswordConfirm.
    deleteButton.setTextColor(requireContext().getColor(ColorRes.dialog_delete_text))
    cancel.setTextColor(requireContext().getColor(ColorRes.dialog_delete_cancel_text))
    deleteButton.setOnClickListener { onDeleteAccountPasswordConfirm(passwordErrorText, editText, dialog) }
    cancel.setOnClickListener { onDialogDismiss(dialog) }
  }
  private fun onDeleteAccountPasswordConfirm(passwordErrorText: TextView, passwordEditText: EditText, dialog: AlertDialog) {
    val currentUser = accountRepository.getCurrentUser()
    currentUser?.email ?: run {
      passwordErrorText.setText(AppStrings.error_delete_account)
      passwordErrorText.visibility = View.VISIBLE
      return
    }
    val password = passwordEditText.text.toString()
    if (TextUtils.isEmpty(password)) {
      return
    }
    lifecycleScope.launch {
        // Reauthentication and deletion sit in separate try blocks, so a wrong password gets its
        // specific message while a later deletion failure shows the general delete error.
        try {
            accountRepository.reauthenticate(currentUser, password).await()
        } catch (e: AuthClient.AuthException) {
            when (e.errorType) {
                "NETWORK" -> passwordErrorText.setText(AppStrings.error_network)
                "INVALID_CREDENTIALS" -> passwordErrorText.setText(AppStrings.error_wrong_password)
                "MANY_REQUESTS" -> passwordErrorText.setText(AppStrings.error_too_many_requests)
                "API_NOT_AVAILABLE" -> passwordErrorText.setText(AppStrings.error_too_many_requests)
                else -> {
                    passwordErrorText.setText(AppStrings.error_delete_account)
                    e.printStackTrace()
                }
            }
            passwordErrorText.visibility = View.VISIBLE
            return@launch
        }
        try {
            deleteAccount(currentUser)
        } catch (e: AuthClient.AuthException) {
            passwordErrorText.setText(AppStrings.error_delete_account)
            passwordErrorText.visibility = View.VISIBLE
            return@launch
        }
        // Only after a successful deletion does the dialog close and the app restart at the
        // introduction. On either failure the dialog stays open with its error shown.
        dialog.dismiss()
        openIntroduction()
        Toast.makeText(requireContext(), AppStrings.account_deleted, Toast.LENGTH_SHORT).show()
    }
  }
  private fun onDialogDismiss(dialog: AlertDialog) {
    dialog.dismiss()
  }
}
