/*
 * Asks the user to turn on study reminders, requesting the notification permission where the
 * platform needs it. On view creation it records that the prompt was shown. The toolbar and
 * positive button just close the host activity, while the negative button either requests
 * permission or, if it is already held, enables reminders directly. Permission results come back
 * through onPermissionResult, which enables reminders on a grant and, after the first result, can
 * open the notification settings screen. Enabling stores the preference, schedules reminders, then
 * closes the activity with the back transition.
 */
package com.evvalio.ui.settings.reminder

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evvalio.receiver.NotificationBroadcastReceiver
import com.evvalio.databinding.FragmentNotificationPermissionBinding
import permission.PermissionRequester
import app.ai.AppPreferences
import app.res.AnimRes
import app.res.LayoutIds

class NotificationPermissionFragment : Fragment(LayoutIds.fragment_notification_permission) {
    private val binding by viewBinding(FragmentNotificationPermissionBinding::bind)
    /**
     * Null below API 33 (TIRAMISU), where posting notifications needs no runtime grant; the null
     * is handed to PermissionRequester as is.
     */
    private val postNotificationPermission =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.POST_NOTIFICATIONS else null
    /**
     * Built as a field initializer, so it exists before any click handler can use it; its results
     * arrive in onPermissionResult.
     */
    private val permissionLauncher = PermissionRequester.create(
        fragment = this,
        permission = postNotificationPermission,
        callback = ::onPermissionResult,
    )
    /**
     * Starts true and is cleared after the first permission result; it gates the jump to
     * notification settings.
     */
    private var firstPermissionCheck = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Written on every view creation, including after the view is recreated.
        AppPreferences.instance.putBoolean("pref_notification_permission_shown", true)
        binding.toolbar.setNavigationOnClickListener { finishActivity() }
        binding.negativeButton.setOnClickListener { requestPermissionOrEnable() }
        binding.positiveButton.setOnClickListener { finishActivity() }
    }

    private fun onPermissionResult(isGranted: Boolean, shouldShowRequestPermissionRationale: Boolean) {
        if (isGranted) {
            enableStudyReminder()
        }
        // The settings screen is only opened for results after the first one
        if (shouldShowRequestPermissionRationale && !firstPermissionCheck) {
            permissionLauncher.openNotificationSettings()
        }
        // Cleared whatever the outcome, so a denied first request with a rationale stays on this
        // screen, while a second such result opens settings.
        firstPermissionCheck = false
    }

    private fun requestPermissionOrEnable() {
        if (!permissionLauncher.hasPermission()) {
            permissionLauncher.requestPermission()
        } else {
            enableStudyReminder()
        }
    }

    /**
     * Ends by finishing the activity, so a grant or an already-held permission closes the screen.
     */
    private fun enableStudyReminder() {
        AppPreferences.instance.putBoolean("pref_study_reminder_enabled", true)
        NotificationBroadcastReceiver.scheduleStudyReminders(requireContext())
        finishActivity()
    }

    private fun finishActivity() {
        requireActivity().finish()
        // Called right after finish so closing from the fragment uses the same back animation as
        // the activity's back-press path.
        requireActivity().overridePendingTransition(AnimRes.back_enter, AnimRes.back_exit)
    }
}
