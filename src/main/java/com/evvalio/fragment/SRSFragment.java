/*
 * Shows the review screen: a locked panel when the ReviewStore has no manager or the manager is
 * not enabled, otherwise a panel with the next review's countdown and question count. On creation
 * the result of loadOrFixReviews is combined through a_2.h with loadMergedReviews, bound with
 * LifecycleBinding.bindFragment, and given scheduleNotifications as its final callback. Each load
 * asks reviewStore.loadReviews only when its manager step reports true. While resumed, a repeating
 * timer recomputes the panel from findNextReview. Starting a review sends free users with six or
 * more due questions to the subscription screen; otherwise it prepares the review and then opens
 * the quiz.
 */
package com.evvalio.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evvalio.Bunpo;
import com.evvalio.R;
import com.evvalio.activity.QuizActivitySRS;
import com.evvalio.activity.SubscriptionActivity;
import com.evvalio.model_firebase.Review;
import com.evvalio.model_firebase.ReviewManager;
import com.evvalio.receiver.NotificationBroadcastReceiver;

import c7.b_2;

import d7.a_2;
import d7.i_2;

import m1.n_2;

import u3.ReviewStore;

import v3.LifecycleBinding;
import v3.Prefs;
import v3.TimeFormatter;

import java.util.concurrent.TimeUnit;

public class SRSFragment extends Fragment {

    /**
     * Reassigned from the Bunpo singleton on every onCreateView. Each helper reads getManager()
     * again, so a null manager is handled on every call.
     */
    public ReviewStore reviewStore;
    /**
     * Kept across onCreateView calls so the same view tree can be returned again.
     */
    public View rootView;
    public LinearLayout lockedLayout;
    public LinearLayout reviewLayout;
    public TextView reviewTimeText;
    public TextView reviewCountText;
    public TextView nextReviewText;
    public Button startButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated only on the first call, so later calls return the same tree with its current
        // texts and visibilities.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_srs, container, false);
        }

        reviewStore = Bunpo.getInstance().getReviewStore();

        // View references are looked up again from the cached root each time, which also
        // re-attaches the start button listener.
        bindViews(rootView);
        // Reflects the manager state as it is before the loads below run.
        updateVisibility();

        ((n_2) loadOrFixReviews()
                .e(a_2.h(this::loadMergedReviews))
                .r(LifecycleBinding.bindFragment(this)))
                .b(this::scheduleNotifications);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        startCountdown();
    }

    public final void bindViews(View view) {
        lockedLayout = view.findViewById(R.id.ll_srs_locked);
        reviewLayout = view.findViewById(R.id.ll_srs_review);
        reviewTimeText = view.findViewById(R.id.tv_review_time);
        startButton = view.findViewById(R.id.btn_review_start);
        reviewCountText = view.findViewById(R.id.tv_review_count);
        nextReviewText = view.findViewById(R.id.tv_next_review_in);

        startButton.setOnClickListener(this::onStartClicked);
    }

    /**
     * Returns reviewStore.loadReviews only when fixCorruptedData reports true. A null manager and
     * a false result both give a_2.f().
     */
    public final a_2 loadOrFixReviews() {
        ReviewManager reviewManager = reviewStore.getManager();
        if (reviewManager == null) {
            return a_2.f();
        }

        if (reviewManager.fixCorruptedData()) {
            return reviewStore.loadReviews(reviewManager);
        }

        return a_2.f();
    }

    /**
     * Same shape as loadOrFixReviews, but gated on mergeOverdueReviews.
     */
    public final a_2 loadMergedReviews() {
        ReviewManager reviewManager = reviewStore.getManager();
        if (reviewManager == null) {
            return a_2.f();
        }

        if (reviewManager.mergeOverdueReviews()) {
            return reviewStore.loadReviews(reviewManager);
        }

        return a_2.f();
    }

    /**
     * Returns null when there is no manager. Callers treat null as nothing to show or start.
     */
    public final Review findNextReview() {
        ReviewManager reviewManager = reviewStore.getManager();
        if (reviewManager == null) {
            return null;
        }

        return reviewManager.getNextReview();
    }

    /**
     * Called from onResume, so a new timer is set up on every resume, each bound through
     * LifecycleBinding.bindFragment.
     */
    public final void startCountdown() {
        // Refresh the review info once per second
        i_2.l(0L, 1L, TimeUnit.SECONDS)
                .o(b_2.c())
                .x(LifecycleBinding.bindFragment(this))
                .c(this::updateCountdown);
    }

    /**
     * The tick value is not used. Each tick recomputes the whole panel from the current next
     * review.
     */
    private void updateCountdown(Long interval) throws Throwable {
        updateReviewInfo();
    }

    /**
     * Shows the chosen panel and hides the other, since the view tree may be reused.
     */
    public final void updateVisibility() {
        ReviewManager reviewManager = reviewStore.getManager();
        if (reviewManager == null || !reviewManager.getEnabled()) {
            lockedLayout.setVisibility(View.VISIBLE);
            reviewLayout.setVisibility(View.GONE);
        } else {
            reviewLayout.setVisibility(View.VISIBLE);
            lockedLayout.setVisibility(View.GONE);
        }
    }

    /**
     * An empty string from TimeFormatter.formatRemaining is taken to mean the review is due. The
     * panel then shows the ready text and the question count and enables start. Otherwise it shows
     * the remaining time and puts the count on the disabled button; for example, 4 questions give
     * srs_items_count formatted with 4.
     */
    public final void updateReviewInfo() {
        Review review = findNextReview();
        // With no manager or no next review, the panel keeps whatever it showed last.
        if (review == null) {
            return;
        }

        String timeText = TimeFormatter.formatRemaining(review.getDueTime());
        if (timeText.isEmpty()) {
            reviewTimeText.setText(R.string.item_ready_for_review);
            reviewCountText.setVisibility(View.VISIBLE);
            reviewCountText.setText(String.valueOf(review.getSrsQuestions().size()));
            nextReviewText.setVisibility(View.GONE);
            startButton.setText(R.string.srs_start);
            startButton.setEnabled(true);
        } else {
            reviewTimeText.setText(timeText);
            reviewCountText.setVisibility(View.GONE);
            nextReviewText.setVisibility(View.VISIBLE);
            startButton.setText(getString(R.string.srs_items_count, review.getSrsQuestions().size()));
            startButton.setEnabled(false);
        }
    }

    /**
     * Runs as the final callback of the load chain in onCreateView, so rescheduling happens after
     * both the fix step and the merge step.
     */
    private void scheduleNotifications() throws Throwable {
        NotificationBroadcastReceiver.scheduleReviewReminder(requireContext());
    }

    private void onStartClicked(View view) {
        checkAndStartQuiz();
    }

    public final void checkAndStartQuiz() {
        Review review = findNextReview();
        if (review == null) {
            return;
        }

        boolean isPurchaseUser = Prefs.getInstance().getBoolean("pref_ispurchaseuser");
        // Free users are sent to the subscription screen once six or more questions are due
        if (!isPurchaseUser && 6 <= review.getSrsQuestions().size()) {
            // Returns without preparing the review. For example, a free user with 5 due questions
            // passes the check and goes on to prepareReview, while one with 6 ends here.
            requireActivity().startActivity(SubscriptionActivity.createIntent(requireActivity()));
            requireActivity().overridePendingTransition(R.anim.slide_in_down, R.anim.stay);
            return;
        }

        ((n_2) reviewStore.prepareReview(review)
                .r(LifecycleBinding.bindFragment(this)))
                .b(this::startQuiz);
    }

    /**
     * Runs once preparation completes. It returns early when the fragment is no longer attached,
     * since requireContext and requireActivity throw IllegalStateException then.
     */
    private void startQuiz() throws Throwable {
        if (getActivity() == null) {
            return;
        }

        Intent intent = QuizActivitySRS.createIntent(requireContext());
        requireActivity().startActivity(intent);
        requireActivity().overridePendingTransition(R.anim.slide_in_down, R.anim.stay);
    }
}
