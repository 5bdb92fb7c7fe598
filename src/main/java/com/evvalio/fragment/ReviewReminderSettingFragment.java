/*
 * Lets the user switch review reminders on or off and pick a frequency value of 3, 10 or 15,
 * storing both in Prefs and calling NotificationBroadcastReceiver.scheduleReviewReminder after
 * every change. setupViews reads the stored enabled flag once to set the background view, the
 * switch and the frequency button, and from then on the switch listener keeps all three in step.
 * The frequency dialog writes the chosen value and then refreshes the button label through
 * updateFrequencyText.
 */
package com.evvalio.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.evvalio.R;
import com.evvalio.receiver.NotificationBroadcastReceiver;

import v3.Prefs;

public class ReviewReminderSettingFragment extends Fragment {

    /**
     * A field because the toggle handler and updateFrequencyText use it after setupViews returns.
     * It is null until setupViews assigns it, so updateFrequencyText must not run earlier.
     */
    public Button frequencyButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_review_reminder, container, false);
        setupViews(view);
        return view;
    }

    public final void setupViews(View view) {
        Toolbar toolbar = view.findViewById(R.id.toolbar_setting);
        toolbar.setNavigationOnClickListener(v -> navigateBack(view, v));

        View background = view.findViewById(R.id.background);

        // One flag drives the background view, the switch and the button, so all three start
        // consistent. When the flag is off, the background view is VISIBLE and the button is
        // disabled.
        boolean enabled = Prefs.getInstance().getBoolean("pref_review_reminder_enabled");
        background.setVisibility(enabled ? View.GONE : View.VISIBLE);

        SwitchCompat switchReminder = view.findViewById(R.id.switch_reminder);
        switchReminder.setChecked(enabled);
        // The listener is attached after setChecked, so restoring the stored state neither writes
        // it back nor reschedules.
        switchReminder.setOnCheckedChangeListener((buttonView, isChecked) -> onReminderToggled(background, buttonView, isChecked));

        frequencyButton = view.findViewById(R.id.btn_frequency);
        frequencyButton.setEnabled(enabled);
        frequencyButton.setOnClickListener(this::onFrequencyClick);

        // Runs only after frequencyButton is assigned, because it writes to that field.
        updateFrequencyText();
    }

    public static void navigateBack(View view, View v) {
        // Return to the previous screen
        Navigation.findNavController(view).r();
    }

    /**
     * The view parameter is the background view captured in setupViews. The pref is written before
     * scheduleReviewReminder is called, so the new flag is already stored when rescheduling runs.
     */
    private void onReminderToggled(View view, CompoundButton buttonView, boolean isChecked) {
        Prefs.getInstance().putBoolean("pref_review_reminder_enabled", isChecked);

        view.setVisibility(isChecked ? View.GONE : View.VISIBLE);
        frequencyButton.setEnabled(isChecked);

        NotificationBroadcastReceiver.scheduleReviewReminder(requireContext());
    }

    private void onFrequencyClick(View view) {
        showFrequencyDialog();
    }

    public final void showFrequencyDialog() {
        // Inflate dialog layout
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        // Inflated with a null parent because the AlertDialog, not a container here, hosts the
        // layout.
        View dialogView = inflater.inflate(R.layout.dialog_setting_review_reminder_frequency, null);

        // Create dialog builder
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.AppTheme_Dialog)
                .setView(dialogView);

        // Show dialog
        AlertDialog dialog = builder.show();

        // Set up button click listeners
        Button threeButton = dialogView.findViewById(R.id.btn_three);
        // Listeners are set after show() because each lambda captures the returned dialog so it
        // can dismiss it.
        threeButton.setOnClickListener(v -> onThreeDaysSelected(dialog, v));

        Button tenButton = dialogView.findViewById(R.id.btn_ten);
        tenButton.setOnClickListener(v -> onTenDaysSelected(dialog, v));

        Button fifteenButton = dialogView.findViewById(R.id.btn_fifteen);
        fifteenButton.setOnClickListener(v -> onFifteenDaysSelected(dialog, v));
    }

    /**
     * Dismisses first, then stores 3, refreshes the label and reschedules. The 10 and 15 handlers
     * follow the same order.
     */
    private void onThreeDaysSelected(Dialog dialog, View view) {
        dialog.dismiss();
        Prefs.getInstance().putInt("pref_review_reminder_frequency", 3);
        updateFrequencyText();

        // Reschedule review reminders
        NotificationBroadcastReceiver.scheduleReviewReminder(requireContext());
    }

    private void onTenDaysSelected(Dialog dialog, View view) {
        dialog.dismiss();
        Prefs.getInstance().putInt("pref_review_reminder_frequency", 10);
        updateFrequencyText();

        NotificationBroadcastReceiver.scheduleReviewReminder(requireContext());
    }

    private void onFifteenDaysSelected(Dialog dialog, View view) {
        dialog.dismiss();
        Prefs.getInstance().putInt("pref_review_reminder_frequency", 15);
        updateFrequencyText();

        NotificationBroadcastReceiver.scheduleReviewReminder(requireContext());
    }

    public final void updateFrequencyText() {
        // With nothing stored, getInt returns the default 3, so the label is formatted with 3
        // before any choice is made.
        int frequency = Prefs.getInstance().getInt("pref_review_reminder_frequency", 3);
        frequencyButton.setText(getString(R.string.setting_review_reminder_frequency, frequency));
    }
}
