/*
 * Shows the reminder settings menu: the toolbar's navigation icon goes through navigateBack, and
 * the study and review rows each open their own settings screen through a navigation graph action.
 */
package com.evvalio.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.evvalio.R;

public class ReminderSettingFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_reminder, container, false);
        setupListeners(view);
        return view;
    }

    public final void setupListeners(View view) {
        Toolbar toolbar = view.findViewById(R.id.toolbar_setting);
        // The lambda captures the inflated root view, so navigateBack finds the NavController from
        // the fragment's own hierarchy rather than from the clicked icon.
        toolbar.setNavigationOnClickListener(v -> navigateBack(view, v));

        TextView studyReminderText = view.findViewById(R.id.tv_study_reminder);
        // With a method reference the clicked TextView is passed in, and findNavController
        // resolves the controller by walking up from that view.
        studyReminderText.setOnClickListener(this::openStudyReminderSettings);

        TextView reviewReminderText = view.findViewById(R.id.tv_review_reminder);
        reviewReminderText.setOnClickListener(this::openReviewReminderSettings);
    }

    public final void openStudyReminderSettings(View view) {
        Navigation.findNavController(view).navigate(R.id.action_reminderSettingFragment_to_studyReminderSettingFragment);
    }

    public final void openReviewReminderSettings(View view) {
        Navigation.findNavController(view).navigate(R.id.action_reminderSettingFragment_to_reviewReminderSettingFragment);

    }

    /**
     * Static, so it relies only on the root view passed in and not on fragment state.
     */
    public static void navigateBack(View view, View v) {
        // Return to the previous screen
        Navigation.findNavController(view).r();
    }
}
