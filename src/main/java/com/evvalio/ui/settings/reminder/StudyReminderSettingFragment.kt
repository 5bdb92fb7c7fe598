/*
 * Shows and edits the study reminder preferences: an enabled flag, a time of day and a frequency,
 * all kept in AppPreferences under fixed keys. Each change writes its preference, shows a saved
 * toast, refreshes the matching label and calls
 * NotificationBroadcastReceiver.scheduleStudyReminders. Turning the reminder on first needs
 * notification permission. Without it a request is started and the toggle is put back to off. The
 * result callback schedules on grant and opens notification settings when the permission is
 * permanently denied. The time and frequency buttons are enabled only while the reminder is on,
 * and the background view shows while it is off.
 */
package com.evvalio.ui.settings.reminder

import android.Manifest
import android.app.TimePickerDialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evvalio.R
import com.evvalio.databinding.FragmentSettingStudyReminderBinding
import app.binding.ThreeButtonBinding
import com.evvalio.model.StudyReminderFrequency
import com.evvalio.receiver.NotificationBroadcastReceiver
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import permission.PermissionRequester
import app.ai.AppPreferences

class StudyReminderSettingFragment : Fragment(R.layout.fragment_setting_study_reminder) {

    private val binding: FragmentSettingStudyReminderBinding by viewBinding(FragmentSettingStudyReminderBinding::bind)

    /**
     * POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older devices
     * pass no permission.
     */
    private val permissionLauncher = PermissionRequester.create(
        fragment = this,
        permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            Manifest.permission.POST_NOTIFICATIONS
        else null,
        callback = ::onNotificationPermissionResult
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }

        // Enable reminder setting
        val enabled = AppPreferences.instance.getBoolean("pref_study_reminder_enabled")
        binding.background.isVisible = !enabled
        binding.toggle.isChecked = enabled
        // The toggle's state is set before this listener is attached, so restoring the saved value
        // does not call setReminderEnabled.
        binding.toggle.setOnCheckedChangeListener { _, isEnabled -> setReminderEnabled(isEnabled) }
        // Tapping anywhere on the row flips the current toggle state through the same path as the
        // switch.
        binding.container.setOnClickListener { setReminderEnabled(!binding.toggle.isChecked) }

        // Time
        binding.secondaryButton.isEnabled = enabled
        binding.secondaryButton.setOnClickListener { showTimePicker() }
        updateTimeLabel()

        // Frequency
        binding.primaryButton.isEnabled = enabled
        binding.primaryButton.setOnClickListener { showFrequencyDialog() }
        updateFrequencyLabel()
    }

    private fun setReminderEnabled(enabled: Boolean) {
        // Enabling without permission stops here. The grant callback only reschedules, so the
        // toggle stays off until it is turned on again.
        if (enabled && !permissionLauncher.hasPermission()) {
            permissionLauncher.requestPermission()
            binding.toggle.isChecked = false
            return
        }

        AppPreferences.instance.putBoolean("pref_study_reminder_enabled", enabled)
        showSavedToast()
        binding.background.isVisible = !enabled
        binding.secondaryButton.isEnabled = enabled
        binding.primaryButton.isEnabled = enabled
        binding.toggle.isChecked = enabled
        // Called when turning off as well as on, so scheduling follows the newly stored flag
        // either way.
        NotificationBroadcastReceiver.scheduleStudyReminders(requireContext())
    }

    private fun onNotificationPermissionResult(granted: Boolean, permanentlyDenied: Boolean) {
        if (granted) {
            NotificationBroadcastReceiver.scheduleStudyReminders(requireContext())
        }

        // Checked independently of granted, so both branches run if both flags are set.
        if (permanentlyDenied) {
            permissionLauncher.openNotificationSettings()
        }
    }

    private fun showFrequencyDialog() {
        val dialogBinding = ThreeButtonBinding.inflate(LayoutInflater.from(requireContext()))
        val dialog = AlertDialog.Builder(requireContext(), R.style.AppThemeDialog)
            .setView(dialogBinding.root)
            .show()

        // Button order maps to first EVERY_DAY, second WEEKDAYS, third WEEKENDS. Each dismisses
        // the dialog before saving.
        dialogBinding.firstButton.setOnClickListener {
            dialog.dismiss()
            saveFrequency(StudyReminderFrequency.EVERY_DAY)
        }
        dialogBinding.thirdButton.setOnClickListener {
            dialog.dismiss()
            saveFrequency(StudyReminderFrequency.WEEKENDS)
        }
        dialogBinding.secondButton.setOnClickListener {
            dialog.dismiss()
            saveFrequency(StudyReminderFrequency.WEEKDAYS)
        }
    }

    private fun showTimePicker() {
        val listener = TimePickerDialog.OnTimeSetListener { _, hour, minute ->
            AppPreferences.instance.putInt("pref_study_reminder_hour", hour)
            AppPreferences.instance.putInt("pref_study_reminder_minute", minute)
            showSavedToast()
            updateTimeLabel()
            NotificationBroadcastReceiver.scheduleStudyReminders(requireContext())
        }
        // Unset values default to 8:00, the same defaults updateTimeLabel uses; both must change
        // together. The final false opens the picker in 12-hour mode.
        val hour = AppPreferences.instance.getIntOrDefault("pref_study_reminder_hour", 8)
        val minute = AppPreferences.instance.getIntOrDefault("pref_study_reminder_minute", 0)
        TimePickerDialog(
            requireContext(), R.style.AppThemeTimePicker, listener, hour, minute, false
        ).show()
    }

    private fun saveFrequency(frequency: StudyReminderFrequency) {
        // Stores the enum's id, which updateFrequencyLabel turns back into a value with forId.
        AppPreferences.instance.putInt("pref_study_reminder_frequency", frequency.id)
        showSavedToast()
        updateFrequencyLabel()
        NotificationBroadcastReceiver.scheduleStudyReminders(requireContext())
    }

    private fun updateFrequencyLabel() {
        val frequencyId = AppPreferences.instance.getInt("pref_study_reminder_frequency")
        binding.primaryButton.setText(
            when (StudyReminderFrequency.forId(frequencyId)) {
                StudyReminderFrequency.EVERY_DAY -> R.string.frequency_every_day
                StudyReminderFrequency.WEEKENDS -> R.string.frequency_weekends
                StudyReminderFrequency.WEEKDAYS -> R.string.frequency_weekdays
            }
        )
    }

    private fun updateTimeLabel() {
        val hour = AppPreferences.instance.getIntOrDefault("pref_study_reminder_hour", 8)
        val minute = AppPreferences.instance.getIntOrDefault("pref_study_reminder_minute", 0)
        val time = LocalTime.of(hour, minute)
        // The pattern gives a 12-hour time with a day-period marker, e.g. hour 20 and minute 5
        // format as 08:05 PM, and unset values as 08:00 AM.
        binding.secondaryButton.text = time.format(DateTimeFormatter.ofPattern("hh:mm a"))
    }

    private fun showSavedToast() {
        Toast.makeText(requireContext(), R.string.preference_saved, Toast.LENGTH_SHORT)
            .show()
    }
}
