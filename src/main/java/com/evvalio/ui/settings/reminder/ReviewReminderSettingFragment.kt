/*
 * Lets the user turn review reminders on or off and choose how often they come. The stored enabled
 * flag drives the toggle, the background overlay and whether the frequency button is enabled. Both
 * the toggle and the row go through setReminderEnabled, which requests the notification permission
 * before turning on and otherwise saves, refreshes the views and reschedules. The frequency dialog
 * offers three fixed values, each saved by saveFrequency, which shows a toast, updates the button
 * text and reschedules. Permission results arrive in onNotificationPermissionResult, which
 * schedules the reminder on a grant but leaves the toggle and stored flag as they are.
 */
package com.evvalio.ui.settings.reminder

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evvalio.receiver.NotificationBroadcastReceiver
import app.binding.ButtonBarBinding
import com.evvalio.databinding.FragmentSettingReviewReminderBinding
import permission.PermissionRequester
import app.ai.AppPreferences
import app.res.AppStrings
import res.AppThemes
import app.res.LayoutIds

class ReviewReminderSettingFragment : Fragment(LayoutIds.fragment_setting_review_reminder) {
    private val binding by viewBinding(FragmentSettingReviewReminderBinding::bind)
    /**
     * Null below API 33 (TIRAMISU), where posting notifications needs no runtime grant.
     */
    private val postNotificationPermission =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.POST_NOTIFICATIONS else null
    private val permissionLauncher = PermissionRequester.create(
        fragment = this,
        permission = postNotificationPermission,
        callback = ::onNotificationPermissionResult,
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            toolbar.setNavigationOnClickListener { this@ReviewReminderSettingFragment.findNavController().navigateUp() }
            // The toggle is set from the stored flag before its listener is attached, so this
            // initial isChecked does not run setReminderEnabled.
            val isEnabled = AppPreferences.instance.getBoolean("pref_review_reminder_enabled")
            background.visibility = if (isEnabled) View.GONE else View.VISIBLE
            toggle.isChecked = isEnabled
            toggle.setOnCheckedChangeListener { _, isChecked: Boolean ->
                setReminderEnabled(isChecked)
            }
            // Tapping the row asks for the opposite of the toggle's current state.
            container.setOnClickListener { setReminderEnabled(!toggle.isChecked) }
            actionButton.isEnabled = isEnabled
            actionButton.setOnClickListener { showFrequencyDialog() }
            updateFrequencyText()
        }
    }

    private fun onNotificationPermissionResult(isGranted: Boolean, shouldShowRequestPermissionRationale: Boolean) {
        if (isGranted) {
            NotificationBroadcastReceiver.scheduleReviewReminder(requireContext())
        }
        // Unlike the first-run permission screen, this has no first-result guard: every result
        // that reports a rationale opens notification settings.
        if (shouldShowRequestPermissionRationale) {
            permissionLauncher.openNotificationSettings()
        }
    }

    private fun setReminderEnabled(enabled: Boolean) {
        // Turning on without permission only starts the request and unchecks the toggle, so the
        // flag is written as true only when the permission is already held.
        if (enabled && !permissionLauncher.hasPermission()) {
            permissionLauncher.requestPermission()
            binding.toggle.isChecked = false
            return
        }

        AppPreferences.instance.putBoolean("pref_review_reminder_enabled", enabled)
        showToast()
        binding.background.visibility = if (enabled) View.GONE else View.VISIBLE
        binding.actionButton.isEnabled = enabled
        binding.toggle.isChecked = enabled
        NotificationBroadcastReceiver.scheduleReviewReminder(requireContext())
    }

    private fun showFrequencyDialog() {
        val dialogBinding = ButtonBarBinding.inflate(LayoutInflater.from(requireContext()))
        val alertDialog = AlertDialog.Builder(requireContext(), AppThemes.dialog_theme)
            .setView(dialogBinding.root)
            .show()

        // Fixed mapping: the third button saves 3, the second 10 and the first 15; 3 is also the
        // default read in updateFrequencyText.
        dialogBinding.thirdButton.apply {
            setOnClickListener {
                alertDialog.dismiss()
                saveFrequency(3)
            }
        }

        dialogBinding.secondButton.apply {
            setOnClickListener {
                alertDialog.dismiss()
                saveFrequency(10)
            }
        }

        dialogBinding.firstButton.apply {
            setOnClickListener {
                alertDialog.dismiss()
                saveFrequency(15)
            }
        }
    }

    /**
     * Only the dialog buttons call this, so frequency is always 3, 10 or 15.
     */
    private fun saveFrequency(frequency: Int) {
        AppPreferences.instance.putInt("pref_review_reminder_frequency", frequency)
        showToast()
        updateFrequencyText()
        NotificationBroadcastReceiver.scheduleReviewReminder(requireContext())
    }

    private fun updateFrequencyText() {
        // Falls back to 3 when nothing is stored, e.g. before the dialog is ever used, so the
        // button shows 3 through the format string.
        val frequency = AppPreferences.instance.getIntOrDefault("pref_review_reminder_frequency", 3)
        binding.actionButton.text = getString(AppStrings.review_reminder_frequency, frequency)
    }

    private fun showToast() {
        Toast.makeText(requireContext(), AppStrings.setting_saved, Toast.LENGTH_SHORT).show()
    }
}
