/*
 * Lets the user turn study reminders on or off and set their time of day and frequency, stored in
 * Prefs under the pref_study_reminder_* keys. setupViews reads the enabled flag once to set the
 * background view, the switch and both buttons. Each later change (toggle, time picked, frequency
 * picked) writes Prefs before calling NotificationBroadcastReceiver.scheduleStudyReminder, and the
 * time and frequency paths also refresh their button label in between. The time defaults to hour
 * 8, minute 0 and is shown in 12-hour form. The frequency is read back through
 * ReminderFrequency.fromValue to choose one of three labels.
 */
package com.evvalio.fragment;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.evvalio.R;
import com.evvalio.receiver.NotificationBroadcastReceiver;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import r3.ReminderFrequency;

import v3.Prefs;

public class StudyReminderSettingFragment extends Fragment {

    /**
     * Both button fields stay null until setupViews assigns them. The toggle handler and the
     * update methods write to them afterwards.
     */
    public Button timeButton;
    public Button frequencyButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_study_reminder, container, false);
        setupViews(view);
        return view;
    }

    public final void setupViews(View view) {
        Toolbar toolbar = view.findViewById(R.id.toolbar_setting);
        toolbar.setNavigationOnClickListener(v -> navigateBack(view, v));

        View background = view.findViewById(R.id.background);

        // One flag sets the background view, the switch and both buttons, so they start
        // consistent. When the flag is off, the background view is VISIBLE and both buttons are
        // disabled.
        boolean enabled = Prefs.getInstance().getBoolean("pref_study_reminder_enabled");
        background.setVisibility(enabled ? View.GONE : View.VISIBLE);

        SwitchCompat switchReminder = view.findViewById(R.id.switch_reminder);
        switchReminder.setChecked(enabled);
        // Attached after setChecked, so restoring the stored state neither stores it again nor
        // reschedules.
        switchReminder.setOnCheckedChangeListener((buttonView, isChecked) -> onReminderToggled(background, buttonView, isChecked));

        timeButton = view.findViewById(R.id.btn_time);
        timeButton.setEnabled(enabled);
        timeButton.setOnClickListener(this::onTimeClick);
        // Each label is filled only after its button field is assigned, because the update methods
        // write to those fields.
        updateTimeText();

        frequencyButton = view.findViewById(R.id.btn_frequency);
        frequencyButton.setEnabled(enabled);
        frequencyButton.setOnClickListener(this::onFrequencyClick);
        // Same ordering rule as updateTimeText above: frequencyButton is set just before this
        // call.
        updateFrequencyText();
    }

    public static void navigateBack(View view, View v) {
        // Return to the previous screen
        Navigation.findNavController(view).r();
    }

    /**
     * The view parameter is the background view captured in setupViews. Both buttons follow the
     * switch, so neither dialog can open while reminders are off.
     */
    private void onReminderToggled(View view, CompoundButton buttonView, boolean isChecked) {
        Prefs.getInstance().putBoolean("pref_study_reminder_enabled", isChecked);

        view.setVisibility(isChecked ? View.GONE : View.VISIBLE);
        timeButton.setEnabled(isChecked);
        frequencyButton.setEnabled(isChecked);

        NotificationBroadcastReceiver.scheduleStudyReminder(requireContext());
    }

    private void onTimeClick(View view) {
        showTimePicker();
    }

    private void onFrequencyClick(View view) {
        showFrequencyDialog();
    }

    public final void showTimePicker() {
        TimePickerDialog.OnTimeSetListener timeSetListener = this::onTimeSet;

        // These defaults equal those in updateTimeText, so the picker opens at the time shown on
        // the button. With nothing stored, both use 8 and 0.
        int hour = Prefs.getInstance().getInt("pref_study_reminder_hour", 8);
        int minute = Prefs.getInstance().getInt("pref_study_reminder_minute", 0);

        // The final false asks TimePickerDialog for a 12-hour picker, matching the hh:mm a label.
        TimePickerDialog dialog = new TimePickerDialog(
                requireContext(),
                R.style.AppTheme_Dialog_ReminderSettings,
                timeSetListener,
                hour,
                minute,
                false
        );
        dialog.show();
    }

    /**
     * The picker delivers hourOfDay in 0–23, and it is stored as is. The 12-hour form exists only
     * in the label.
     */
    private void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        Prefs.getInstance().putInt("pref_study_reminder_hour", hourOfDay);
        Prefs.getInstance().putInt("pref_study_reminder_minute", minute);
        updateTimeText();

        NotificationBroadcastReceiver.scheduleStudyReminder(requireContext());
    }

    public final void updateTimeText() {
        int hour = Prefs.getInstance().getInt("pref_study_reminder_hour", 8);
        int minute = Prefs.getInstance().getInt("pref_study_reminder_minute", 0);

        // LocalTime.of throws DateTimeException for an hour outside 0–23 or a minute outside 0–59.
        // The values written in this class come from the picker or the defaults.
        LocalTime time = LocalTime.of(hour, minute);
        // For example, hour 14 and minute 5 give 02:05 followed by the afternoon marker of the
        // default locale (PM in English).
        String formattedTime = time.format(DateTimeFormatter.ofPattern("hh:mm a"));

        timeButton.setText(formattedTime);
    }

    public final void showFrequencyDialog() {
        // Inflate dialog layout
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        // Inflated with a null parent because the AlertDialog hosts the layout.
        View dialogView = inflater.inflate(R.layout.dialog_setting_study_reminder_frequency, null);

        // Create dialog builder
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.AppTheme_Dialog)
                .setView(dialogView);

        // Show dialog
        AlertDialog dialog = builder.show();

        // Set up button click listeners
        Button everyDayButton = dialogView.findViewById(R.id.btn_every_day);
        // Listeners are set after show() because each lambda captures the returned dialog so it
        // can dismiss it.
        everyDayButton.setOnClickListener(v -> onEveryDaySelected(dialog, v));

        Button weekendsButton = dialogView.findViewById(R.id.btn_weekends);
        weekendsButton.setOnClickListener(v -> onWeekendsSelected(dialog, v));

        Button weekdaysButton = dialogView.findViewById(R.id.btn_weekdays);
        weekdaysButton.setOnClickListener(v -> onWeekdaysSelected(dialog, v));
    }

    /**
     * Dismisses, stores the EVERY_DAY value, refreshes the label, then reschedules. The weekend
     * and weekday handlers follow the same order with their own constants.
     */
    private void onEveryDaySelected(Dialog dialog, View view) {
        dialog.dismiss();
        Prefs.getInstance().putInt("pref_study_reminder_frequency", ReminderFrequency.EVERY_DAY.getValue());
        updateFrequencyText();

        // Reschedule study reminders
        NotificationBroadcastReceiver.scheduleStudyReminder(requireContext());
    }

    private void onWeekendsSelected(Dialog dialog, View view) {
        dialog.dismiss();
        Prefs.getInstance().putInt("pref_study_reminder_frequency", ReminderFrequency.WEEKENDS.getValue());
        updateFrequencyText();

        NotificationBroadcastReceiver.scheduleStudyReminder(requireContext());
    }

    private void onWeekdaysSelected(Dialog dialog, View view) {
        dialog.dismiss();
        Prefs.getInstance().putInt("pref_study_reminder_frequency", ReminderFrequency.WEEKDAYS.getValue());
        updateFrequencyText();

        NotificationBroadcastReceiver.scheduleStudyReminder(requireContext());
    }

    public final void updateFrequencyText() {
        // The stored frequency is turned back into a ReminderFrequency here to pick the label.
        ReminderFrequency frequency = ReminderFrequency.fromValue(
                Prefs.getInstance().getString("pref_study_reminder_frequency")
        );

        // A constant not matched by any case leaves the button text as it was.
        switch (frequency) {
            case EVERY_DAY:
                frequencyButton.setText(R.string.setting_study_reminder_every_day);
                break;
            case WEEKENDS:
                frequencyButton.setText(R.string.setting_study_reminder_weekends);
                break;
            case WEEKDAYS:
                frequencyButton.setText(R.string.setting_study_reminder_weekdays);
                break;
        }
    }
}
