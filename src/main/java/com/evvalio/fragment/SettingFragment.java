/*
 * Settings screen that inflates its layout, fills switches from stored preferences and routes each
 * control to preference writes, outside intents, a purchase restore or logout. onCreateView sets
 * the auth and data-store fields before bindViews, which reads auth to decide whether the restore
 * row is shown. The dictation-quiz and dark-mode switches check the purchase flag at change time
 * and send non-buyers to the subscription screen. A restore hides the content behind a progress
 * bar until one of its callbacks shows it again. Logout resets the auth, Intercom and purchase
 * state, then restarts at the introduction screen.
 */
package com.evvalio.fragment;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import b.b.k.c_2;
import b.b.k.f_2;

import com.evvalio.Bunpo;
import com.evvalio.R;
import com.evvalio.activity.CreditsActivity;
import com.evvalio.activity.IntroductionActivity;
import com.evvalio.activity.SubscriptionActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import app.core.data.SettingsDataStore;
import app.core.util.PurchaseManager;
import app.core.util.PreferenceManager;
import app.core.util.ApiRequestFactory;
import app.core.util.ConnectivityChecker;

import io.intercom.android.sdk.Intercom;

public class SettingFragment extends Fragment {

    /**
     * Set in onCreateView before bindViews runs; read there and in logOut.
     */
    public FirebaseAuth auth;
    public SettingsDataStore dataStore;
    /**
     * These three views are swapped with the progress bar while a restore runs; all are assigned
     * in bindViews.
     */
    public LinearLayout contentLayout;
    public ProgressBar progressBar;
    public AppBarLayout appBar;

    /**
     * Restore callback that shows the error message and then applies the same visibility as
     * onShowContent, so the screen is usable again after a failure.
     */
    private void onRestoreError(Throwable error) {
        Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
        contentLayout.setVisibility(View.VISIBLE);
        appBar.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Restore callback that undoes the hiding done in restorePurchases before the request.
     */
    private void onShowContent() {
        contentLayout.setVisibility(View.VISIBLE);
        appBar.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Positive-button handler of the logout dialog. For an anonymous user the local data store is
     * cleared and the account deleted before sign-out. A signed-in account keeps both.
     */
    private void logOut(DialogInterface dialog, int which) {

        FirebaseUser firebaseUser = auth.getCurrentUser();
        if (firebaseUser != null && firebaseUser.isAnonymous()) {
            dataStore.clear();
            firebaseUser.delete();
        }
        auth.signOut();
        Intercom.client().logout();
        PurchaseManager.clear();
        // NEW_TASK together with CLEAR_TASK drops the whole back stack, so back cannot return to
        // screens of the signed-out session. finish also ends the hosting activity.
        startActivity(
                new Intent(getContext(), IntroductionActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
        );
        requireActivity().finish();

    }

    /**
     * Buyers store the choice together with its inverse as a manual-off flag: turning it off
     * stores enable=false and manualOff=true. Non-buyers get the switch reset and the preference
     * forced off, and the subscription screen opens with the enter animation.
     */
    private void onDictationQuizChanged(SwitchCompat switchCompat, CompoundButton switchButton, boolean isChecked) {
        if (PreferenceManager.getInstance().getBoolean("pref_ispurchaseuser")) {
            PreferenceManager.getInstance().putBoolean("pref_dictationQuizIsEnable", isChecked);
            PreferenceManager.getInstance().putBoolean("pref_dictationQuizManualOff", !isChecked);
        } else {
            switchCompat.setChecked(false);
            PreferenceManager.getInstance().putBoolean("pref_dictationQuizIsEnable", false);
            startActivity(new Intent(getContext(), SubscriptionActivity.class));
            requireActivity().overridePendingTransition(R.anim.stay, R.anim.nav_default_enter_anim);
        }
    }

    /**
     * Toolbar back finishes the hosting activity with the exit animation rather than popping the
     * fragment.
     */
    private void onBackClicked(View view) {
        requireActivity().finish();
        requireActivity().overridePendingTransition(R.anim.stay, R.anim.nav_default_exit_anim);
    }

    private void onRestoreClicked(View view) {
        restorePurchases();
    }

    private void handleLogoutClick(View view) {
        showLogoutDialog();
    }

    /**
     * For buyers the choice is stored, f_2.G gets 2 when on and 1 when off, and the activity is
     * recreated. Non-buyers get the switch reset and the subscription screen. Unlike the dictation
     * switch, the stored preference is left untouched here.
     */
    private void onDarkModeChanged(SwitchCompat switchCompat, CompoundButton switchButton, boolean isChecked) {
        if (PreferenceManager.getInstance().getBoolean("pref_ispurchaseuser")) {
            PreferenceManager.getInstance().putBoolean("pref_darkModeIsEnable", isChecked);
            f_2.G(isChecked ? 2 : 1);
            requireActivity().recreate();
        } else {
            switchCompat.setChecked(false);
            startActivity(new Intent(getContext(), SubscriptionActivity.class));
            requireActivity().overridePendingTransition(R.anim.stay, R.anim.nav_default_enter_anim);
        }
    }

    /**
     * Uses no fragment state, so it can be given to bindViews as a static method reference. It
     * only flips its own preference key.
     */
    public static void onSoundEffectChanged(CompoundButton switchButton, boolean isChecked) {
        PreferenceManager.getInstance().setEnabled("pref_sound_effect", isChecked);
    }

    public static void onQuizAudioChanged(CompoundButton switchButton, boolean isChecked) {
        PreferenceManager.getInstance().setEnabled("pref_sound_quiz_audio", isChecked);
    }

    private void onShareClicked(View view) {
        shareApp();
    }

    private void onFaqClicked(View view) {
        openFaq();
    }

    private void onFeedbackClicked(View view) {
        sendFeedback();
    }

    private void onReportBugClicked(View view) {
        reportBug();
    }

    private void onCreditsClicked(View view) {
        openCredits();
    }

    public final void openCredits() {
        startActivity(new Intent(getContext(), CreditsActivity.class));
    }

    /**
     * If no app can handle the view intent, the ActivityNotFoundException becomes a toast instead
     * of a crash.
     */
    public final void openFaq() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://help.example/guides-and-faqs"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(), "No browser apps installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * When offline, it stops early with a toast and leaves the screen as it is. Otherwise the
     * content and app bar are hidden behind the progress bar. The restore is then chained with the
     * request built for this fragment, with onShowContent and onRestoreError as its two callbacks.
     */
    public final void restorePurchases() {
        if (!ConnectivityChecker.getInstance().isConnected()) {
            Toast.makeText(getContext(), "please check internet connection and try again", Toast.LENGTH_SHORT).show();
            return;
        }
        contentLayout.setVisibility(View.GONE);
        appBar.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        PurchaseManager.restore()
                .m(ApiRequestFactory.create(this))
                .d(this::onShowContent, this::onRestoreError);
    }

    public final void reportBug() {
        // SENDTO with a mailto URI limits the match to mail apps. The chooser lets the user pick
        // one, and a missing handler ends in a toast.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:support@mail.example"));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Report Bug");
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(), "There are no email apps installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Works like reportBug and differs only in the subject line.
     */
    public final void sendFeedback() {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:support@mail.example"));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback to LearnApp");
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(), "There are no email apps installed.", Toast.LENGTH_SHORT).show();
        }

    }

    public final void shareApp() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The store link is built from this app's own package name, so it follows whatever package
        // the app is installed under.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out LearnApp!: https://play.google.com/store/apps/details?id=" + requireContext().getPackageName());
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

    /**
     * Logout happens only through the positive button. Cancel just closes the dialog.
     */
    public final void showLogoutDialog() {

        new c_2.a(requireContext(), R.style.AppTheme_Dialog)
                .setTitle(Html.fromHtml("<b>LOG OUT</b>"))
                .setMessage("Are you sure you want to log out of LearnApp?")
                .setPositiveButton("LOG OUT", this::logOut)
                .setNegativeButton("CANCEL", (dialog, which) -> {
                })
                .show();

    }

    /**
     * Finds every view by id, sets the switches from stored preferences and only then attaches the
     * listeners. Setting the checked states first keeps those initial values from firing the
     * change handlers, which would write preferences, recreate the activity or open the
     * subscription screen.
     */
    public final void bindViews(View view) {
        Toolbar toolbar = view.findViewById(R.id.toolbar_setting);
        toolbar.setNavigationOnClickListener(this::onBackClicked);

        progressBar = view.findViewById(R.id.progress_bar_setting);
        contentLayout = view.findViewById(R.id.ll_setting);
        appBar = view.findViewById(R.id.appbar);
        TextView shareView = view.findViewById(R.id.tv_share_bunpo);
        TextView faqView = view.findViewById(R.id.tv_faq);
        TextView sendMeFeedbackView = view.findViewById(R.id.tv_sent_me_feedback);
        TextView reportBug = view.findViewById(R.id.tv_report_bug);
        TextView creditsView = view.findViewById(R.id.tv_credits);
        TextView logoutView = view.findViewById(R.id.tv_logout);

        SwitchCompat dictationSwitch = view.findViewById(R.id.switch_dictation_quiz);
        SwitchCompat darkModeSwitch = view.findViewById(R.id.switch_dark_mode);
        SwitchCompat soundSwitch = view.findViewById(R.id.switch_sound_effect);
        SwitchCompat quizAudioSwitch = view.findViewById(R.id.switch_quiz_audio);

        soundSwitch.setChecked(PreferenceManager.getInstance().isEnabled("pref_sound_effect"));
        quizAudioSwitch.setChecked(PreferenceManager.getInstance().isEnabled("pref_sound_quiz_audio"));
        darkModeSwitch.setChecked(PreferenceManager.getInstance().getBoolean("pref_darkModeIsEnable"));
        dictationSwitch.setChecked(PreferenceManager.getInstance().getBoolean("pref_dictationQuizIsEnable"));

        dictationSwitch.setOnCheckedChangeListener((button, isChecked) -> onDictationQuizChanged(dictationSwitch, button, isChecked));
        darkModeSwitch.setOnCheckedChangeListener((button, isChecked) -> onDarkModeChanged(darkModeSwitch, button, isChecked));
        soundSwitch.setOnCheckedChangeListener(SettingFragment::onSoundEffectChanged);
        quizAudioSwitch.setOnCheckedChangeListener(SettingFragment::onQuizAudioChanged);

        TextView restorePurchaseView = view.findViewById(R.id.tv_restore_purchase);
        LinearLayout restorePurchaseLayout = view.findViewById(R.id.ll_restore_purchase);
        // The restore row shows only for a non-anonymous user who is not yet marked as a buyer. An
        // anonymous user sees it hidden, a signed-in non-buyer sees it, and a signed-in buyer sees
        // it hidden.
        if (auth.getCurrentUser().isAnonymous()) {
            restorePurchaseLayout.setVisibility(View.GONE);
        } else if (!PreferenceManager.getInstance().getBoolean("pref_ispurchaseuser")) {
            restorePurchaseLayout.setVisibility(View.VISIBLE);
        } else {
            restorePurchaseLayout.setVisibility(View.GONE);
        }

        shareView.setOnClickListener(this::onShareClicked);
        faqView.setOnClickListener(this::onFaqClicked);
        sendMeFeedbackView.setOnClickListener(this::onFeedbackClicked);
        reportBug.setOnClickListener(this::onReportBugClicked);
        creditsView.setOnClickListener(this::onCreditsClicked);
        restorePurchaseView.setOnClickListener(this::onRestoreClicked);
        logoutView.setOnClickListener(this::handleLogoutClick);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        auth = FirebaseAuth.getInstance();
        dataStore = Bunpo.getInstance().getDataStore();
        bindViews(view);
        return view;
    }
}
