/*
 * Shows either a review screen or a locked screen, chosen by whether the shared review manager is
 * enabled, using stores taken from the app-wide Bunpo instance. While reviewing is enabled, a loop
 * redraws the review screen every five seconds. It shows either the count of due questions with an
 * enabled button, or a countdown with a disabled button. On view creation it also fetches the
 * purchase state to set both upgrade banners, cleans up the review schedule and schedules the
 * review notification.
 */
package com.evvalio.ui.main.review

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evvalio.Bunpo
import com.evvalio.R
import com.evvalio.databinding.FragmentReviewHomeBinding
import com.evvalio.databinding.LockedScreenBinding
import com.evvalio.databinding.ReviewScreenBinding
import com.evvalio.domain.purchase.PurchaseReason
import com.evvalio.receiver.NotificationBroadcastReceiver
import com.evvalio.ui.purchase.PurchaseActivity
import com.evvalio.ui.review.ReviewQuizActivity
import kotlin.math.ceil
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import navigation.navigateSafely
import prefs.AppPreferences

class ReviewHomeFragment : Fragment(R.layout.fragment_review_home) {
    private val languageStore = Bunpo.instance.languageStore
    private val reviewStore = Bunpo.instance.reviewStore
    private val purchaseStatus = Bunpo.instance.purchaseStatus

    private val binding by viewBinding(FragmentReviewHomeBinding::bind)

    // Rounds the time left up to whole minutes and formats it as e.g. "1d2h3m"; empty when already due.
    private fun formatDueTime(due: Long): String {
        val now = System.currentTimeMillis()
        // Milliseconds until due, negative once the due time has passed.
        val countdown = (due - now).toDouble()
        // Rounds up, so 61,000 ms gives 2 minutes ("2m") and 90,061,000 ms gives 1502 minutes,
        // formatted as "1d1h2m".
        var remaining = ceil(countdown / 1.minutes.toDouble(DurationUnit.MILLISECONDS))
            .toDuration(DurationUnit.MINUTES)
        var result = ""
        // Zero or negative means due now; updateReviewScreen reads the empty result as "show the
        // count".
        if (!remaining.isPositive()) {
            return ""
        }
        if (remaining >= 1.days) {
            result = "${remaining.inWholeDays}d"
            // Subtracts the whole days so the hours step sees only the remainder.
            remaining -= remaining.inWholeDays.days
        }
        if (remaining >= 1.hours) {
            result += "${remaining.inWholeHours}h"
            remaining -= remaining.inWholeHours.hours
        }
        // An exact multiple of hours, such as 60 minutes, yields "1h" with no "0m" part.
        return if (remaining >= 1.minutes) {
            result + "${remaining.inWholeMinutes}m"
        } else {
            result
        }
    }

    /**
     * Null when there is no review manager or no scheduled next review.
     */
    private fun getNextReview() = reviewStore.reviewManager?.nextReview

    private fun startReview() {
        // Without a current language the tap does nothing.
        val language = languageStore.currentLanguage ?: return
        val isPurchaseUser = AppPreferences.instance.getBoolean("pref_ispurchaseuser")
        val completedCount = AppPreferences.instance.getInt("pref_review_completed_count")
        // Free languages always open the quiz; otherwise a non-purchaser gets in only while the
        // stored completed count is still 0.
        if (!language.isFree && !isPurchaseUser && completedCount >= 1) {
            requireActivity().startActivity(PurchaseActivity.newIntent(requireContext(), PurchaseReason.REVIEW))
            requireActivity().overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit)
        } else {
            requireActivity().startActivity(ReviewQuizActivity.newIntent(requireContext()))
            requireActivity().overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit)
        }
    }

    private fun onUpgradeBannerClick(@Suppress("unused") view: View) {
        startActivity(PurchaseActivity.newIntent(requireContext(), PurchaseReason.BANNER_REVIEW))
        requireActivity().overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit)
    }

    private fun onLockedScreenClick(@Suppress("unused") view: View) {
        findNavController().navigateSafely(
            ReviewHomeFragmentDirections.actionFromLockedScreen()
        )
    }

    private fun onReviewScreenClick(@Suppress("unused") view: View) {
        startActivity(PurchaseActivity.newIntent(requireContext(), PurchaseReason.BANNER_REVIEW))
        requireActivity().overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit)
    }

    private fun onReviewButtonClick(@Suppress("unused") view: View) {
        startReview()
    }

    private fun bindLockedScreen(lockedScreenBinding: LockedScreenBinding) {
        val reviewManager = reviewStore.reviewManager
        val reviewQuestions = reviewManager?.nextReview?.reviewQuestions
        // Falls back to 0 when there is no manager or next review, so both stars show empty.
        val total = reviewQuestions?.size ?: 0

        // One question fills only the first star; two or more fill both.
        lockedScreenBinding.star1.setImageResource(if (total >= 1) {
            R.drawable.ic_star_filled
        } else {
            R.drawable.ic_star_empty
        })
        lockedScreenBinding.star2.setImageResource(if (total >= 2) {
            R.drawable.ic_star_filled
        } else {
            R.drawable.ic_star_empty
        })

        lockedScreenBinding.upgradeBanner.root.setOnClickListener {
            onUpgradeBannerClick(it)
        }
        lockedScreenBinding.lockedButton.setOnClickListener {
            onLockedScreenClick(it)
        }
    }

    private fun bindReviewScreen(reviewScreenBinding: ReviewScreenBinding) {
        reviewScreenBinding.upgradeBanner.root.setOnClickListener {
            onReviewScreenClick(it)
        }
        reviewScreenBinding.reviewButton.setOnClickListener {
            onReviewButtonClick(it)
        }
    }

    private fun refreshReviewSchedule() {
        val reviewManager = reviewStore.reviewManager ?: return
        // Each cleanup step saves only when it reports a change, and the merge runs whether or not
        // deduplication changed anything.
        if (reviewManager.removeDuplicatedReviews()) {
            reviewStore.saveReviewManager(reviewManager)
        }
        if (reviewManager.mergeOverdueReviews(System.currentTimeMillis())) {
            reviewStore.saveReviewManager(reviewManager)
        }
    }

    private fun updateReviewScreen(binding: ReviewScreenBinding) {
        // With no next review the screen keeps whatever it last showed.
        val nextReview = getNextReview() ?: return
        val count = nextReview.countRemaining()
        val duration = formatDueTime(nextReview.dueTime)
        // Due now: show the remaining count and allow starting the quiz.
        if (duration.isEmpty()) {
            binding.countLayout.visibility = View.VISIBLE
            binding.countText.text = count.toString()
            binding.countLabel.text = resources.getQuantityString(
                R.plurals.review_count,
                count
            )

            binding.timeLayout.visibility = View.GONE
            binding.reviewButton.isEnabled = true
        } else {
            binding.countLayout.visibility = View.GONE
            binding.timeLayout.visibility = View.VISIBLE
            binding.timeText.text = duration

            // Not yet due: the button stays disabled until a later pass finds the due time
            // reached.
            binding.reviewButton.isEnabled = false
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Requires enabled to be exactly true; a missing manager counts as not reviewable and
        // shows the locked screen.
        val reviewable = reviewStore.reviewManager?.enabled == true
        binding.reviewScreen.root.visibility = if (reviewable) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.lockedScreen.root.visibility = if (reviewable) {
            View.GONE
        } else {
            View.VISIBLE
        }

        if (reviewable) {
            binding.reviewScreen.also { bindReviewScreen(it) }
                .let {
                    viewLifecycleOwner.lifecycleScope.launch {
                        // The loop is cancelled when the view drops below STARTED and restarted
                        // when it returns, so the endless loop never runs in the background.
                        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                            while (true) {
                                updateReviewScreen(binding.reviewScreen)
                                // A 5-second period is finer than the minute-level countdown, so
                                // the display lags a due time by at most about 5 seconds.
                                delay(5 * 1000)
                            }
                        }
                    }
                }
        } else {
            binding.lockedScreen.also { bindLockedScreen(it) }
        }

        // Sets the banner on both screens, including the hidden one, once the purchase state has
        // been fetched.
        viewLifecycleOwner.lifecycleScope.launch {
            val showUpgradeBanner = !purchaseStatus.fetchPurchaseState()
            binding.reviewScreen.upgradeBanner.root.isVisible = showUpgradeBanner
            binding.lockedScreen.upgradeBanner.root.isVisible = showUpgradeBanner
        }
        // The view is not yet STARTED here, so the refresh loop's first pass already sees the
        // deduplicated and merged schedule.
        refreshReviewSchedule()
        NotificationBroadcastReceiver.scheduleReviewNotification(requireContext())
    }
}
