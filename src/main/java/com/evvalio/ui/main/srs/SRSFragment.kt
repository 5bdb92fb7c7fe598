/*
 * Drives the review screen. It shows either a footer panel or a header panel, chosen by whether
 * the user repository's reviewManager is enabled, and hides both purchase banners once
 * PurchaseClient reports a purchase. While the view is started, it redraws the footer every five
 * seconds with the next review's question count or its remaining wait. The footer button calls
 * startReviewQuiz, which either sends the user to the purchase screen or stores the next review as
 * active and launches ReviewQuizActivity. Each time the view is created, the manager's data is
 * repaired and saved, and a review reminder is scheduled.
 */
package com.evvalio.ui.main.srs

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.evvalio.Bunpo
import com.evvalio.model.PurchaseReason
import com.evvalio.model.user.Review
import com.evvalio.receiver.NotificationBroadcastReceiver
import com.evvalio.ui.purchase.PurchaseActivity
import com.evvalio.ui.quiz.ReviewQuizActivity
import app.ai.AppPreferences
import app.ai.PurchaseClient
import app.binding.FrameTwoPanelBinding
import app.binding.ScrollHeaderBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.res.AnimRes
import app.res.ArrayIds
import app.res.LayoutIds
import kotlin.math.ceil

class SRSFragment : Fragment(LayoutIds.fragment_srs) {

    private var languageRepository = Bunpo.instance.languageRepository
    private var reviewStorage = Bunpo.instance.userRepository

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FrameTwoPanelBinding.bind(view)
        val manager = reviewStorage.reviewManager
        // A null manager counts as disabled, so only the header panel shows and no polling loop is
        // started.
        val isFeatureEnabled = manager?.enabled == true
        binding.footer.root.visibility =
            if (isFeatureEnabled) View.VISIBLE else View.GONE
        binding.footer.headerSection.root.setOnClickListener {
            PurchaseActivity.createIntent(
                requireContext(),
                PurchaseReason.BANNER_REVIEW
            )
                .also(::startActivity)
            requireActivity().overridePendingTransition(AnimRes.enter, AnimRes.exit)
        }
        // Header and footer read the same flag, so exactly one of the two panels is visible.
        binding.header.root.visibility =
            if (isFeatureEnabled) View.GONE else View.VISIBLE
        binding.header.contentBinding.root.setOnClickListener {
            PurchaseActivity.createIntent(
                requireContext(),
                PurchaseReason.BANNER_REVIEW
            )
                .also(::startActivity)
            requireActivity().overridePendingTransition(AnimRes.enter, AnimRes.exit)
        }
        if (isFeatureEnabled) {
            binding.footer.button.setOnClickListener {
                startReviewQuiz()
            }
            // The coroutine runs in the view lifecycle scope, so it is cancelled when the view is
            // destroyed. repeatOnLifecycle also cancels the block on stop and starts it again on
            // each start.
            viewLifecycleOwner.lifecycleScope.launch {
                // Refresh the review screen every five seconds while the view is started.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // The loop only ends by cancellation, which takes effect at the suspension in
                    // delay.
                    while (true) {
                        updateReviewCounts(binding.footer)
                        delay(5000)
                    }
                }
            }
        }
        // This runs once per view creation. The banners keep the visibility set above until
        // isPurchased returns, and are hidden if it returns true.
        viewLifecycleOwner.lifecycleScope.launch {
            val isPurchased = PurchaseClient.isPurchased()
            binding.footer.headerSection.root.visibility =
                if (isPurchased) View.GONE else View.VISIBLE
            binding.header.contentBinding.root.visibility =
                if (isPurchased) View.GONE else View.VISIBLE
        }
        repairReviewData()

        // The reminder is scheduled on every view creation, whether or not reviews exist.
        NotificationBroadcastReceiver.scheduleReviewReminder(requireContext())
    }

    /**
     * Gives the time left until dueTimeMs as a compact days/hours/minutes string, rounded up to
     * whole minutes, with zero units left out. For example, 90,061,000 ms ahead is 1501.02
     * minutes, which rounds up to 1502, so 1440 becomes 1d, 60 becomes 1h and 2 are left, giving
     * "1d1h2m".
     */
    fun formatTimeRemaining(dueTimeMs: Long): String {
        val currentTimeMs = System.currentTimeMillis()
        val diffMs = dueTimeMs - currentTimeMs
        var totalMinutes = ceil(diffMs / (1000.0 * 60)).toLong()
        // A due or past time gives 0 or less here, so the result is empty. Even 1 ms ahead rounds
        // up to 1 and prints "1m".
        if (totalMinutes <= 0) {
            return ""
        }
        var timeString = ""
        val days = totalMinutes / (60 * 24)
        if (days >= 1) {
            timeString += "${days}d"
            totalMinutes -= (days * (60 * 24))
        }
        val hours = totalMinutes / 60
        if (hours >= 1) {
            timeString += "${hours}h"
            totalMinutes -= (hours * 60)
        }
        // An exact multiple of an hour leaves 0 minutes, so 120 minutes prints "2h".
        if (totalMinutes >= 1) {
            timeString += "${totalMinutes}m"
        }
        return timeString
    }

    /**
     * Returns null when there is no review manager or it has no next review.
     */
    fun findNextReview(): Review? {
        val manager = reviewStorage.reviewManager
        val earliestReview = manager?.getNextReview()
        return earliestReview
    }

    fun startReviewQuiz() {
        // Does nothing when there is no next review or no current language.
        val review = findNextReview() ?: return
        val language = languageRepository.language ?: return

        val appPreferences = AppPreferences.instance
        val isPurchased =
            appPreferences.getBoolean("pref_ispurchaseuser")
        val reviewCompletedCount =
            appPreferences.getInt("pref_review_completed_count")
        // Purchase state here comes from the pref_ispurchaseuser preference, not from
        // PurchaseClient. On a language that isn't free, an unpurchased user with a stored
        // completed count of 1 or more gets the purchase screen with REVIEW instead of the quiz.
        if (!language.isFree && !isPurchased && (1 <= reviewCompletedCount)) {
            PurchaseActivity.createIntent(requireContext(), PurchaseReason.REVIEW).also(requireActivity()::startActivity)
            requireActivity().overridePendingTransition(AnimRes.enter, AnimRes.exit)
            return
        }

        // The review is set as active on the repository before the quiz starts, because the intent
        // carries only a context.
        reviewStorage.setActiveReview(review)
        val intent = ReviewQuizActivity.createIntent(requireContext())
        requireActivity().startActivity(intent)
        requireActivity().overridePendingTransition(AnimRes.enter, AnimRes.exit)
    }

    /**
     * Called by the polling loop. When there is no review, the views keep whatever they showed
     * last.
     */
    fun updateReviewCounts(binding: ScrollHeaderBinding) {
        val review = findNextReview() ?: return
        val questionCount = review.srsQuestions.size
        val timeRemainingText = formatTimeRemaining(review.dueTime)

        // Empty text means the review is due: show the count and enable the button. For 3
        // questions, the title is "3" next to the plural string for 3. Otherwise the wait is shown
        // and the button is disabled.
        if (timeRemainingText.isEmpty()) {
            binding.contentLayout.visibility = View.VISIBLE
            binding.titleText.text = questionCount.toString()
            binding.descriptionText.text = resources.getQuantityString(
                ArrayIds.review_questions,
                questionCount
            )
            binding.footerLayout.visibility = View.GONE
            binding.button.isEnabled = true
        } else {
            binding.contentLayout.visibility = View.GONE
            binding.footerLayout.visibility = View.VISIBLE
            binding.footerText.text = timeRemainingText
            binding.button.isEnabled = false
        }
    }

    /**
     * fixCorruptedData runs before mergeOverdueReviews on the same manager object. Each step saves
     * the manager through setReviewManager only when it returns true, so the manager can be saved
     * twice or not at all.
     */
    fun repairReviewData() {
        reviewStorage.reviewManager?.also { manager ->
            if (manager.fixCorruptedData()) {
                reviewStorage.setReviewManager(manager)
            }
            if (manager.mergeOverdueReviews()) {
                reviewStorage.setReviewManager(manager)
            }
        }
    }

    companion object
}
