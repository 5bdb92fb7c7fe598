/*
 * Shows the profile tab. Account state decides whether the sign-in buttons or the user's name
 * appear, and a vertical list shows per-course quiz progress in reverse of stored order. On each
 * view creation the stored course list is checked: null or unnamed entries are dropped, and if any
 * were dropped or ids were out of order, the cleaned, sorted list is saved back. The list is
 * redrawn after that and again on every resume.
 */
package com.evvalio.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvalio.Bunpo;
import com.evvalio.R;
import com.evvalio.activity.LoginSignUpActivity;
import com.evvalio.activity.SettingActivity;
import com.evvalio.activity.SubscriptionActivity;
import com.evvalio.model_firebase.MyCourse;
import com.evvalio.util.AccountManager;
import com.evvalio.util.AccountUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Objects;

import n3.QuizProgressAdapter;

import u3.ProgressRepository;

import v3.Lifecycles;
import v3.Preferences;

public class ProfileFragment extends Fragment {

    public AccountManager accountManager;
    public ProgressRepository progressRepository;
    public View rootView;
    public RecyclerView quizProgressList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreations, while setupViews rebinds its children
        // each time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        }

        accountManager = Bunpo.getInstance().getAccountManager();
        progressRepository = Bunpo.getInstance().getProgressRepository();

        setupViews(rootView);

        // The value from buildQuizProgress is tied to this fragment's lifecycle, with
        // refreshProgressList as its callback.
        d7.a_2 list = buildQuizProgress();
        list.r(Lifecycles.of(this)).b(this::refreshProgressList);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshProgressList();
    }

    public final void setupViews(View rootView) {
        Toolbar toolbar = rootView.findViewById(R.id.toolbar_profile);
        ((AppCompatActivity) requireActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        Objects.requireNonNull(actionBar).u(false);

        ImageView settingView = rootView.findViewById(R.id.iv_setting);
        ImageView feedbackView = rootView.findViewById(R.id.iv_feedback);
        settingView.setOnClickListener(this::onSettingClick);
        feedbackView.setOnClickListener(this::onFeedbackClick);

        Button existingAccountButton = rootView.findViewById(R.id.btn_have_account_profile);
        Button signUpButton = rootView.findViewById(R.id.btn_create_profile);
        existingAccountButton.setOnClickListener(this::onLoginClick);
        signUpButton.setOnClickListener(this::onSignUpClick);

        LinearLayout anonymousLayout = rootView.findViewById(R.id.ll_anonymous);
        LinearLayout signUpLayout = rootView.findViewById(R.id.ll_signup_user);
        TextView userName = rootView.findViewById(R.id.tv_user_name);

        // With no account, neither layout is changed, so both keep their visibility from the
        // layout file.
        AccountManager.AccountInfo accountInfo = accountManager.getAccount();
        if (accountInfo != null) {
            if (accountInfo.isAnonymous()) {
                anonymousLayout.setVisibility(View.VISIBLE);
                signUpLayout.setVisibility(View.GONE);
            } else {
                anonymousLayout.setVisibility(View.GONE);
                signUpLayout.setVisibility(View.VISIBLE);
                userName.setText(accountInfo.getName());
            }
        }

        quizProgressList = rootView.findViewById(R.id.rv_quiz_progress);
        quizProgressList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        quizProgressList.setHasFixedSize(true);
    }

    private void onSettingClick(View v) {
        openSettings();
    }

    private void onFeedbackClick(View v) {
        // The feedback icon is wired to onSubscribeClick.
        onSubscribeClick();
    }

    private void onLoginClick(View v) {
        openLogin();
    }

    private void onSignUpClick(View v) {
        openSignUp();
    }

    public final d7.a_2 buildQuizProgress() {
        ArrayList<MyCourse> progressList = progressRepository.getMyCourses();
        // With no stored list there is nothing to clean, and the same d7.a_2.f() value as the
        // in-order case is returned.
        if (progressList == null) return d7.a_2.f();

        ArrayList<MyCourse> sanitizedList = new ArrayList<>();
        boolean needsSorting = false;
        int previousCourseId = -1;
        // Example: ids 1, 3, 2 set needsSorting at 2, since 3 > 2, while named entries 1, 2, 3
        // leave it false. A null or nameless entry also sets it, because dropping that entry
        // changes what must be saved.
        for (MyCourse course : progressList) {
            if (course == null || TextUtils.isEmpty(course.getName())) {
                needsSorting = true;
                continue;
            }

            sanitizedList.add(course);
            if (previousCourseId > course.getCourseId()) {
                needsSorting = true;
            }
            previousCourseId = course.getCourseId();
        }

        if (needsSorting) {
            // Sorted by ascending course id, then saved; the returned value is what onCreateView
            // observes.
            Collections.sort(sanitizedList, Comparator.comparingInt(MyCourse::getCourseId));
            return progressRepository.saveMyCourses(sanitizedList);
        } else {
            return d7.a_2.f();
        }
    }

    public final void onSubscribeClick() {
        // requireNonNull throws if there is no account. Anonymous users, and signed-in users
        // without pref_ispurchaseuser, go to the subscription screen; signed-in users with that
        // flag are signed out instead.
        if (Objects.requireNonNull(accountManager.getAccount()).isAnonymous()) {
            startActivity(SubscriptionActivity.newIntent(requireActivity()));
            requireActivity().overridePendingTransition(R.anim.slide_in_down, R.anim.stay);
        } else {
            if (Preferences.get().getBoolean("pref_ispurchaseuser")) {
                signOutAccount();
            } else {
                startActivity(SubscriptionActivity.newIntent(requireActivity()));
                requireActivity().overridePendingTransition(R.anim.slide_in_down, R.anim.stay);
            }
        }
    }

    public final void openSettings() {
        Intent intent = SettingActivity.Companion.newIntent(requireContext());
        startActivity(intent);
        if (getActivity() != null) {
            requireActivity().overridePendingTransition(R.anim.slide_in_down, R.anim.stay);
        }
    }

    public final void openLogin() {
        startActivity(LoginSignUpActivity.newIntent(getContext(), false, true));
        if (getActivity() != null) {
            getActivity().overridePendingTransition(R.anim.slide_in_down, R.anim.stay);
        }
    }

    public final void openSignUp() {
        startActivity(LoginSignUpActivity.newIntent(getContext(), true, true));
        if (getActivity() != null) {
            getActivity().overridePendingTransition(R.anim.slide_in_down, R.anim.stay);
        }
    }

    public final void signOutAccount() {
        AccountManager.AccountInfo accountInfo = accountManager.getAccount();
        // Does nothing without an account; otherwise the account info is cleared before signing
        // out.
        if (accountInfo == null) return;

        AccountUtils.clear(accountInfo);
        AccountUtils.signOut();
    }

    public final void refreshProgressList() {
        ArrayList<MyCourse> progressList = progressRepository.getMyCourses();
        // Copies the list before reversing, so the repository's list keeps its order. After a
        // sorted save, the highest course id ends up at the top.
        ArrayList<MyCourse> reversed = progressList == null ? new ArrayList<>() : new ArrayList<>(progressList);
        Collections.reverse(reversed);
        QuizProgressAdapter adapter = new QuizProgressAdapter(reversed);
        quizProgressList.setAdapter(adapter);
    }
}
