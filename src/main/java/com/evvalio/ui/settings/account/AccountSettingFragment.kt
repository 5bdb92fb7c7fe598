/*
 * Account settings screen that shows the signed-in user's details and offers logout, app reset and
 * account deletion, each behind a confirmation dialog. The user, local data and analytics objects
 * come from the shared Bunpo.instance, and the screen changes them directly. Deleting a registered
 * account needs the password for reauthentication first, while an anonymous account is deleted at
 * once. Work that calls the auth or purchase clients runs in coroutines tied to the view
 * lifecycle. Each path that ends the session clears the task and restarts at the introduction or
 * language screen.
 */
package com.evvalio.ui.settings.account

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import by.kirich1409.viewbindingdelegate.viewBinding

import app.ai.AuthClient
import app.ai.AuthClient.AuthUser
import app.ai.IntercomHelper
import app.ai.PurchaseClient
import com.evvalio.Bunpo
import com.evvalio.R
import com.evvalio.databinding.FragmentSettingAccountBinding
import com.evvalio.domain.auth.AuthException
import com.evvalio.model.PurchaseReason
import com.evvalio.receiver.NotificationBroadcastReceiver
import com.evvalio.ui.introduction.IntroductionActivity
import com.evvalio.ui.languages.LanguageActivity
import com.evvalio.ui.purchase.PurchaseActivity

import app.util.navigateSafely

import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

class AccountSettingFragment :
    Fragment(R.layout.fragment_setting_account) {
    /**
     * These are the app-wide instances from Bunpo.instance, so signing out or deleting data here
     * changes the same state every other screen reads.
     */
    private val authRepository = Bunpo.instance.authClient
    private val localDataRepository = Bunpo.instance.userRepository
    private val analyticsTracker = Bunpo.instance.analyticsRepository
    /**
     * The binding is built from the fragment's view, so it is only usable while the view exists;
     * setupUi is therefore called from onViewCreated.
     */
    private val binding by viewBinding(FragmentSettingAccountBinding::bind)

    /**
     * CLEAR_TASK together with NEW_TASK empties the back stack, so Back cannot return to screens
     * of the session that just ended; finish() also closes the current activity.
     */
    private fun restartToIntroduction() {
        startActivity(
            IntroductionActivity.createIntent(requireContext())
                .addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or
                            Intent.FLAG_ACTIVITY_NEW_TASK,
                ),
        )
        requireActivity().finish()
    }

    /**
     * Same task reset as restartToIntroduction, but it opens language selection with isFirstUser =
     * false and a scale-fade transition.
     */
    private fun restartToLanguageSelection() {
        startActivity(
            LanguageActivity
                .createIntent(
                    context = requireContext(),
                    isFirstUser = false,
                )
                .addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or
                            Intent.FLAG_ACTIVITY_NEW_TASK,
                ),
        )
        // overridePendingTransition takes effect because it is called right after startActivity
        // and before finish().
        requireActivity().overridePendingTransition(
            R.anim.anim_scale_fade_in,
            R.anim.anim_scale_fade_out,
        )
        requireActivity().finish()
    }

    /**
     * Nothing after the awaited remote deletion runs if that call throws, so on failure the chat,
     * purchase and analytics sessions and the alarms all stay in place. Callers catch only
     * AuthClient.AuthException.
     */
    private suspend fun deleteAccount(
        authUser: AuthUser,
    ) {
        // suspends until the deletion has completed
        authRepository.deleteAccount(authUser).await()
        // Ends the support chat, purchase and analytics identities and cancels both study and
        // review alarms before the local user is removed.
        IntercomHelper.logout()
        PurchaseClient.logOut()
        analyticsTracker.clearUser()
        NotificationBroadcastReceiver.cancelStudyAlarms(requireContext())
        NotificationBroadcastReceiver.cancelReviewAlarm(requireContext())
        // Local data is cleared only after the remote deletion has completed, so if that call
        // throws, the user's local progress is kept.
        localDataRepository.deleteUser()
    }

    /**
     * Unlike deleteAccount, sessions and alarms are cleared before any remote call, so they are
     * gone even if the anonymous deletion fails. For a null or registered user only signOut runs
     * and local data is kept. For an anonymous user the remote account is deleted and then the
     * local user, and a failed deletion throws to the caller.
     */
    private suspend fun logout(
        authUser: AuthUser?,
    ) {
        IntercomHelper.logout()
        PurchaseClient.logOut()
        analyticsTracker.clearUser()
        NotificationBroadcastReceiver.cancelStudyAlarms(requireContext())
        NotificationBroadcastReceiver.cancelReviewAlarm(requireContext())

        if (authUser == null || !authUser.isAnonymous) {
            authRepository.signOut()
            return
        }

        authRepository.deleteAccount(authUser).await()
        localDataRepository.deleteUser()
    }

    /**
     * Touches only local data and alarms: no sign-out, no remote call, and the chat, purchase and
     * analytics sessions are left as they are.
     */
    private fun clearLocalData() {
        localDataRepository.deleteUser()
        NotificationBroadcastReceiver.cancelStudyAlarms(requireContext())
        NotificationBroadcastReceiver.cancelReviewAlarm(requireContext())
    }

    private fun setupUi() {
        val viewData = binding
        // Precondition: a current user must exist, otherwise checkNotNull throws
        // IllegalStateException when the view is created. Anonymous users pass this check.
        val authUser = checkNotNull(authRepository.getCurrentUser())

        viewData.languageRow.cardHeading.text = requireContext().getString(R.string.language)
        viewData.subscriptionRow.cardHeading.text =
            requireContext()
                .getString(R.string.upcoming_feature_subscrption)
        viewData.appInfoRow.cardHeading.text = requireContext().getString(R.string.introduction_reset_app)

        // The rows share one item layout with a heading and an editText; rows that only trigger an
        // action hide the editText, so only the heading can be tapped.
        viewData.languageRow.editText.visibility = View.GONE
        viewData.adsUserRow.editText.visibility = View.GONE
        viewData.subscriptionRow.editText.visibility = View.GONE
        viewData.appInfoRow.editText.visibility = View.GONE
        viewData.subscriptionRow.cardHeading.setTextColor(
            ContextCompat.getColor(requireContext(), R.color.disabled_red),
        )

        // The name, email and password rows appear only when the email is non-empty; both null and
        // "" hide all three.
        if (authUser.email.isNullOrEmpty()) {
            viewData.emailRow.itemSettingMainLayout.visibility = View.GONE
            viewData.nameRow.itemSettingMainLayout.visibility = View.GONE
            viewData.changePasswordRow.itemSettingMainLayout.visibility = View.GONE
        } else {
            viewData.emailRow.itemSettingMainLayout.visibility = View.VISIBLE
            viewData.nameRow.itemSettingMainLayout.visibility = View.VISIBLE
            viewData.changePasswordRow.itemSettingMainLayout.visibility = View.VISIBLE
        }

        // A null or empty name shows the unregistered label instead.
        viewData.nameRow.cardHeading.text = if (authUser.name.isNullOrEmpty()) {
            requireContext().getString(R.string.account_label_account_status_unregistered)
        } else {
            authUser.name
        }
        viewData.emailRow.cardHeading.text = if (authUser.email.isNullOrEmpty()) {
            requireContext().getString(R.string.account_label_invalid_email)
        } else {
            authUser.email
        }

        viewData.changePasswordRow.cardHeading.text =
            requireContext().getString(R.string.change_password_screen_heading)

        // Purchase status is loaded asynchronously, so the ads row text appears only after the
        // call returns. Using the view lifecycle scope cancels the work if the view is destroyed
        // first.
        viewLifecycleOwner.lifecycleScope.launch {
            val premiumFeaturesUnlocked = PurchaseClient.isPurchased()

            // Premium users get a descriptive, non-clickable heading and no listener; other users
            // get upsell text that opens the purchase screen with reason BANNER_HOME.
            if (premiumFeaturesUnlocked) {
                viewData.adsUserRow.cardHeading.text = requireContext()
                    .getString(R.string.premium_feature_description)
                viewData.adsUserRow.cardHeading.isClickable = false
            } else {
                viewData.adsUserRow.cardHeading.text =
                    requireContext().getString(R.string.upsell_text_account_screen)
                viewData.adsUserRow.cardHeading.isClickable = true

                viewData.adsUserRow.cardHeading.setOnClickListener {
                    startActivity(
                        PurchaseActivity.createIntent(
                            requireContext(),
                            PurchaseReason.BANNER_HOME,
                        ),
                    )
                }
            }
        }

        // Row wiring as the code sets it: the language row opens the logout dialog, the app-info
        // row opens the reset dialog, and the subscription row opens the delete-account dialog.
        viewData.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        viewData.languageRow.cardHeading.setOnClickListener {
            showLogoutDialog()
        }
        viewData.appInfoRow.cardHeading.setOnClickListener {
            showResetAppDialog()
        }
        viewData.subscriptionRow.cardHeading.setOnClickListener {
            showDeleteAccountDialog()
        }

        // authUser was captured when setupUi ran, so these arguments are the values from when the
        // screen was built. orEmpty turns a null into "".
        viewData.emailRow.editText.setOnClickListener {
            findNavController().navigateSafely(
                directions = AccountSettingFragmentDirections.actionAccountSettingFragmentToChangeEmailFragment(
                    email = authUser.email.orEmpty(),
                ),
            )
        }
        viewData.nameRow.editText.setOnClickListener {
            findNavController().navigateSafely(
                directions = AccountSettingFragmentDirections.actionAccountSettingFragmentToChangeNameFragment(
                    userName = authUser.name.orEmpty(),
                ),
            )
        }
        // The password screen's userName argument is filled with the email, not the name.
        viewData.changePasswordRow.editText.setOnClickListener {
            findNavController().navigateSafely(
                directions = AccountSettingFragmentDirections
                    .actionAccountSettingFragmentToChangePasswordFragment(
                        userName = authUser.email.orEmpty(),
                    ),
            )
        }
    }

    /**
     * Three outcomes on confirm: no current user shows a failure toast, an anonymous user is
     * deleted right away without a password, and any other user gets the password dialog.
     */
    private fun showDeleteAccountDialog() {
        AlertDialog.Builder(
            requireContext(),
            R.style.ThemeOverlay_Bunpo_AlertDialog,
        )
            .setTitle(R.string.delete_account_dialog_title)
            .setMessage(R.string.delete_account_dialog_info_text)
            .setPositiveButton(R.string.btn_txt_delete_account) { _, _ ->
                val authUser = authRepository.getCurrentUser()
                if (authUser == null) {
                    Toast.makeText(
                        requireContext(),
                        R.string.account_deletion_failed,
                        Toast.LENGTH_SHORT,
                    )
                        .show()
                } else if (authUser.isAnonymous) {
                    // Only AuthClient.AuthException is turned into a failure toast; the early
                    // return skips the restart, so the user stays on this screen.
                    viewLifecycleOwner.lifecycleScope.launch {
                        try {
                            deleteAccount(authUser)
                        } catch (exception: AuthClient.AuthException) {
                            Toast.makeText(
                                requireContext(),
                                R.string.account_deletion_failed,
                                Toast.LENGTH_SHORT,
                            ).show()
                            return@launch
                        }
                        // The restart runs only after the deletion succeeded, and the success
                        // toast follows it.
                        restartToIntroduction()
                        Toast.makeText(
                            requireContext(),
                            R.string.account_deleted_success,
                            Toast.LENGTH_SHORT,
                        ).show()
                    }
                } else {
                    showDeleteAccountPasswordDialog()
                }
            }
            .setNegativeButton(R.string.btn_txt_cancel) { _, _ -> /* no action */ }
            .show()
    }

    /**
     * The positive button is given a null listener and then rewired through getButton after
     * show(). Clicking it therefore does not close the dialog by itself, so errors can be shown
     * and the user can retry. getButton and findViewById return views only after show().
     */
    private fun showDeleteAccountPasswordDialog() {
        val dialog = AlertDialog.Builder(
            requireContext(),
            R.style.ThemeOverlay_Bunpo_AlertDialog,
        )
            .setView(R.layout.dialog_delete_account_password)
            .setPositiveButton(R.string.account_deletion_title, null)
            .setNegativeButton(R.string.label_cancel, null)
            .show()

        // checkNotNull requires the inflated dialog layout to contain both of these ids.
        val passwordText = checkNotNull(dialog.findViewById<EditText>(R.id.et_password))
        val errorText = checkNotNull(dialog.findViewById<TextView>(R.id.txt_error_message))
        val deleteButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        val cancelButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)

        passwordText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    // The delete button is enabled only while the field holds text, and each edit
                    // hides any earlier error message.
                    deleteButton.isEnabled = s.toString().isNotEmpty()
                    errorText.visibility = View.GONE
                }

                override fun afterTextChanged(s: Editable?) = Unit
            },
        )

        deleteButton.setTextColor(requireContext().getColor(R.color.disabled_red))
        cancelButton.setTextColor(requireContext().getColor(R.color.transparent_dark))

        deleteButton.setOnClickListener {
            // The user is read again at click time. The email is used only as a guard: a missing
            // user or email shows the failure text inside the dialog instead of reauthenticating.
            val authUser = authRepository.getCurrentUser()
            val email = authUser?.email

            if (authUser == null || email == null) {
                errorText.setText(R.string.account_deletion_failed)
                errorText.visibility = View.VISIBLE
                return@setOnClickListener
            }

            val password = passwordText.text.toString()

            // An empty password does nothing, which matches the disabled button state set by the
            // text watcher.
            if (!TextUtils.isEmpty(password)) {
                viewLifecycleOwner.lifecycleScope.launch {
                    try {
                        // Deletion starts only after reauthentication succeeds. A failure in
                        // either call is mapped to the domain AuthException to choose a message: a
                        // wrong password gives InvalidCredentials, ApiNotAvailable and
                        // TooManyRequests share one text, Network has its own, and anything else
                        // shows the generic failure and prints the stack trace.
                        authRepository.reauthenticate(
                            user = authUser,
                            password = password,
                        ).await()
                        deleteAccount(authUser)
                    } catch (authException: AuthClient.AuthException) {
                        val validationException = authException.toAuthException()
                        when (validationException) {
                            is AuthException.InvalidCredentials -> {
                                errorText.setText(R.string.error_txt_current_password_login_failed)
                            }

                            is AuthException.ApiNotAvailable,
                            is AuthException.TooManyRequests,
                            -> {
                                errorText.setText(R.string.error_txt_api_not_available)
                            }

                            is AuthException.Network -> {
                                errorText.setText(R.string.error_txt_network_error)
                            }

                            else -> {
                                errorText.setText(R.string.account_deletion_failed)
                                validationException.printStackTrace()
                            }
                        }
                        // The dialog stays open with the error, and returning here skips both the
                        // dismissal and the restart.
                        errorText.visibility = View.VISIBLE
                        return@launch
                    }

                    // The dialog is dismissed before the activity is finished.
                    dialog.dismiss()
                    restartToIntroduction()
                    Toast.makeText(
                        requireContext(),
                        R.string.account_deleted_success,
                        Toast.LENGTH_SHORT,
                    ).show()
                }
            }
        }

        cancelButton.setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * getCurrentUser may return null, and logout then just signs out. Any successful path restarts
     * at the introduction, including a plain sign-out of a registered user.
     */
    private fun showLogoutDialog() {
        AlertDialog.Builder(
            requireContext(),
            R.style.ThemeOverlay_Bunpo_AlertDialog,
        )
            .setTitle(R.string.logout_dialog_title)
            .setMessage(R.string.logout_dialog_info_text)
            .setPositiveButton(R.string.btn_txt_logout) { _, _ ->
                viewLifecycleOwner.lifecycleScope.launch {
                    try {
                        logout(authRepository.getCurrentUser())
                    } catch (exception: AuthClient.AuthException) {
                        // Logging out an anonymous user deletes its account, which failed.
                        Toast.makeText(requireContext(), R.string.account_deletion_failed, Toast.LENGTH_SHORT).show()
                        return@launch
                    }
                    restartToIntroduction()
                }
            }
            .setNegativeButton(R.string.label_cancel) { _, _ -> /* no action */ }
            .show()
    }

    /**
     * Reset clears only local data and alarms, then restarts at language selection. The remote
     * account and its sign-in are left in place. The confirm button reuses the delete-account
     * label.
     */
    private fun showResetAppDialog() {
        AlertDialog.Builder(
            requireContext(),
            R.style.ThemeOverlay_Bunpo_AlertDialog,
        ).apply {
            setTitle(R.string.introduction_reset_app)
            setMessage(R.string.reset_app_dialog_info_text)
            setPositiveButton(R.string.btn_txt_delete_account) { _, _ ->
                clearLocalData()
                restartToLanguageSelection()
            }

            setNegativeButton(R.string.btn_txt_cancel) { _, _ -> /* no action */ }
            show()
        }
    }

    /**
     * setupUi runs after super so the view, and through it the binding, already exists.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        setupUi()
    }
}
