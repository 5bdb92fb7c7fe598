/*
 * Lets the user turn a study reminder on or off and choose its time and frequency, storing each
 * choice in AppPreferences under the keys below. onViewCreated reads the stored values into the
 * switch and rows. Each later change writes its key, redraws the affected row, shows a saved toast
 * and calls NotificationBroadcastReceiver.refresh. Turning the reminder on needs the notification
 * permission: without it the switch is pushed back off and settings are opened. The permission
 * callbacks and the activity result later write the enabled state again through applyEnabledState.
 */
package com.evvalio.ui.settings.notification

import android.Manifest
import android.app.TimePickerDialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.TimePicker
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.evvalio.R
import com.evvalio.domain.StudyReminderFrequency
import com.evvalio.domain.StudyReminderFrequency.EVERY_DAY
import com.evvalio.domain.StudyReminderFrequency.WEEKDAYS
import com.evvalio.domain.StudyReminderFrequency.WEEKENDS
import com.evvalio.receiver.NotificationBroadcastReceiver
import ie.ReminderScheduler
import ja.viewBinding
import kc.AppPreferences
import lc.DialogStudyReminderFrequencyBinding
import lc.FragmentSettingStudyReminderBinding
import ne.PermissionRequester
import java.time.LocalTime
import java.time.format.DateTimeFormatter

/**
 * Preference keys used by every read and write in this fragment; the reminder time is stored as
 * two separate ints, hour and minute.
 */
private const val KEY_ENABLED = "pref_study_reminder_enabled"
private const val KEY_TIME_HOUR = "pref_study_reminder_hour"
private const val KEY_TIME_MINUTE = "pref_study_reminder_minute"
private const val KEY_FREQUENCY = "pref_study_reminder_frequency"

class StudyReminderSettingFragment : Fragment(R.layout.fragment_setting_study_reminder) {

    private val binding by viewBinding(FragmentSettingStudyReminderBinding::bind)
    /**
     * Before Android 13 (TIRAMISU) the permission passed is null, because POST_NOTIFICATIONS is a
     * runtime permission only from that level on.
     */
    private val notificationPermission = PermissionRequester.create(
        fragment = this,
        permission = Manifest.permission.POST_NOTIFICATIONS.takeIf { Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU }
    ) { granted, needsRationale ->
        onNotificationPermissionResult(granted, needsRationale)
    }

    // Coming back from the launched screen re-syncs the reminder state with the permission
    private val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
        ::onPermissionResult)

    // Callbacks
    private fun onPermissionResult(result: ActivityResult) = syncWithPermission()
    private fun onFrequencyRowClick(view: View) = showFrequencyDialog()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener(::onBackClick)
        // The stored enabled flag sets the starting state: the background is hidden, and the time
        // and frequency rows are enabled, only when it is true.
        val isReminderEnabled = AppPreferences.preferences().getBoolean(KEY_ENABLED)
        binding.background.isGone = isReminderEnabled
        binding.reminderSwitch.isChecked = isReminderEnabled
        binding.reminderSwitch.setOnCheckedChangeListener(::onSwitchChanged)
        binding.toggleRow.setOnClickListener(::onToggleRowClick)
        binding.timeRow.isEnabled = isReminderEnabled
        binding.timeRow.setOnClickListener(::onTimeRowClick)
        updateTimeText()
        binding.frequencyRow.isEnabled = isReminderEnabled
        binding.frequencyRow.setOnClickListener(::onFrequencyRowClick)
        updateFrequencyText()
    }

    private fun onBackClick(v: View) {
        findNavController().navigateUp()
    }

    // ---- TIME ----

    private fun onTimeRowClick(v: View) {
        showTimePicker()
    }

    private fun showTimePicker() {
        // Falls back to 8:00 when no time is stored, the same default updateTimeText uses, so the
        // picker opens on the time the row displays.
        val currentHour = AppPreferences.preferences().getInt(KEY_TIME_HOUR, 8)
        val currentMinute = AppPreferences.preferences().getInt(KEY_TIME_MINUTE, 0)

        // The final false gives the dialog a 12-hour clock, matching the hh:mm a text; onTimeSet
        // still receives the hour in 24-hour form.
        TimePickerDialog(
            requireContext(),
            R.style.ThemeTimePicker,
            ::onTimeSet,
            currentHour,
            currentMinute,
            false
        ).show()
    }

    private fun updateTimeText() {
        val hour = AppPreferences.preferences().getInt(KEY_TIME_HOUR, 8)
        val minute = AppPreferences.preferences().getInt(KEY_TIME_MINUTE, 0)

        // For example, hour 14 and minute 5 give 02:05 PM, and the defaults give 08:00 AM;
        // LocalTime.of expects hour 0-23 and minute 0-59, which is the range the picker returns.
        val formatter = DateTimeFormatter.ofPattern("hh:mm a")
        binding.timeRow.text = LocalTime.of(hour, minute).format(formatter)
    }

    // ---- FREQUENCY ----

    private fun updateFrequencyText() {
        // The stored int is mapped back through StudyReminderFrequency.forId; the when below has
        // no else branch, so the compiler requires a string for every enum value.
        val frequencyId = AppPreferences.preferences().getInt(KEY_FREQUENCY)
        binding.frequencyRow.setText(
            when (StudyReminderFrequency.forId(frequencyId)) {
                EVERY_DAY -> R.string.every_day
                WEEKENDS -> R.string.weekends
                WEEKDAYS -> R.string.weekdays
            }
        )
    }

    private fun showFrequencyDialog() {
        val dialogBinding = DialogStudyReminderFrequencyBinding.inflate(LayoutInflater.from(requireContext()))
        // The dialog is shown first so that each option handler can receive the AlertDialog it
        // must dismiss.
        val dialog = AlertDialog.Builder(requireContext(), R.style.ThemeDialog)
            .setView(dialogBinding.root)
            .show()
        dialogBinding.everyDayOption.setOnClickListener { onEveryDayClick(dialog, it) }
        dialogBinding.weekendsOption.setOnClickListener { onWeekendsClick(dialog, it) }
        dialogBinding.weekdaysOption.setOnClickListener { onWeekdaysClick(dialog, it) }
    }

    private fun onWeekdaysClick(dialog: AlertDialog, view: View) {
        dialog.dismiss()
        setFrequency(WEEKDAYS)
    }

    /**
     * Common path for the three option handlers: store the id, confirm, redraw the row, and only
     * then call NotificationBroadcastReceiver.refresh, after the new id is in preferences.
     */
    private fun setFrequency(frequency: StudyReminderFrequency) {
        AppPreferences.preferences().setInt(KEY_FREQUENCY, frequency.id)
        showSavedMessage()
        updateFrequencyText()
        NotificationBroadcastReceiver.refresh(requireContext())
    }

    private fun onEveryDayClick(dialog: AlertDialog, view: View) {
        dialog.dismiss()
        setFrequency(EVERY_DAY)
    }

    private fun onWeekendsClick(dialog: AlertDialog, view: View) {
        dialog.dismiss()
        setFrequency(WEEKENDS)
    }

    private fun onSwitchChanged(view: CompoundButton, enabled: Boolean) = onToggleChanged(enabled)
    /**
     * The row click passes the opposite of the current switch state, so tapping the row behaves
     * like flipping the switch.
     */
    private fun onToggleRowClick(view: View) = onToggleChanged(!binding.reminderSwitch.isChecked)

    private fun showSavedMessage() =
        Toast.makeText(requireContext(), R.string.reminder_saved, Toast.LENGTH_SHORT).show()

    /**
     * Both parts are stored before the text is redrawn and the receiver refreshed, since
     * updateTimeText reads them back from preferences.
     */
    private fun onTimeSet(view: TimePicker, hour: Int, minute: Int) {
        AppPreferences.preferences().apply {
            setInt(KEY_TIME_HOUR, hour)
            setInt(KEY_TIME_MINUTE, minute)
        }
        showSavedMessage()
        updateTimeText()
        NotificationBroadcastReceiver.refresh(requireContext())
    }

    /**
     * When enabling without the permission nothing is stored here: the switch is reset to off and
     * settings are opened, and the state is written later by syncWithPermission or
     * onNotificationPermissionResult. Disabling goes straight to applyEnabledState and the
     * refresh.
     */
    private fun onToggleChanged(enabled: Boolean) {
        if (enabled) {
            if (!notificationPermission.isGranted()) {
                notificationPermission.openSettings()
                binding.reminderSwitch.isChecked = false
                return
            }
            ReminderScheduler.schedule(requireContext())
        }
        applyEnabledState(enabled)
        NotificationBroadcastReceiver.refresh(requireContext())
    }

    /**
     * Runs after returning from the launched screen and stores whatever the permission now allows,
     * without a toast.
     */
    private fun syncWithPermission() {
        applyEnabledState(notificationPermission.isGranted(), false)
    }

    /**
     * A granted result enables and schedules the reminder without a toast. requestIfNeeded decides
     * separately whether to request again through settingsLauncher, whose result ends in
     * syncWithPermission.
     */
    private fun onNotificationPermissionResult(enabled: Boolean, requestIfNeeded: Boolean) {
        if (enabled) {
            applyEnabledState(true, false)
            ReminderScheduler.schedule(requireContext())
            NotificationBroadcastReceiver.refresh(requireContext())
        }
        if (requestIfNeeded) notificationPermission.request(requireContext(), settingsLauncher)
    }

    /**
     * Single place that writes KEY_ENABLED and keeps the views in line with it; permission-driven
     * calls pass showSave as false, so they show no toast.
     */
    private fun applyEnabledState(enabled: Boolean, showSave: Boolean = true) {
        AppPreferences.preferences().setBoolean(KEY_ENABLED, enabled)
        if (showSave) showSavedMessage()
        binding.background.isGone = enabled
        binding.timeRow.isEnabled = enabled
        binding.frequencyLabel.isEnabled = enabled
        binding.frequencyRow.isEnabled = enabled
        binding.reminderSwitch.isChecked = enabled
    }
}
