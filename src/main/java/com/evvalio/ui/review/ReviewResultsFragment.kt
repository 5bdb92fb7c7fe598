/*
 * Results screen at the end of a review. It reads the streak count, question list and per-question
 * results from the state shared across the review navigation graph. It shows them under a random
 * congratulation title, fills the results list, and reschedules notifications. Continue asks the
 * view model whether a radical should be studied. It moves to the next destination only when the
 * answer is false, and otherwise closes the activity. System back always closes the activity, with
 * the same slide-down transition as the exit path.
 */
package com.evvalio.ui.review

import android.os.Bundle
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels

import adapter.ReviewResultsAdapter

import by.kirich1409.viewbindingdelegate.viewBinding

import com.evvalio.R
import com.evvalio.databinding.FragmentReviewResultsBinding
import com.evvalio.receiver.NotificationBroadcastReceiver

import utils.navigateSafe

class ReviewResultsFragment : Fragment(R.layout.fragment_review_results) {
    // Shared with the other screens of the review navigation graph
    private val viewModel: ReviewViewModel by navGraphViewModels<ReviewViewModel>(R.id.review_nav_graph)
    private val binding by viewBinding(FragmentReviewResultsBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // While enabled, this callback takes back presses ahead of the navigation back stack, so
        // back always closes the activity rather than returning to an earlier review screen.
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        exitScreen()
                    }
                }
            )
    }

    private fun exitScreen() {
        requireActivity().finish()
        requireActivity().overridePendingTransition(R.anim.stay, R.anim.exit_to_bottom)
    }

    private fun setupViews() {
        // Each cast here requires the shared state to already be a ReviewViewModel.State, or it
        // throws.
        val streakCount = (viewModel.state.value as ReviewViewModel.State).streakCount
        val totalQuestions = (viewModel.state.value as ReviewViewModel.State).questions.size
        // For example, a streak of 3 over 10 questions passes 3 and 10 as the format's two
        // arguments.
        binding.textScore.text = getString(R.string.streak_number_questions, streakCount, totalQuestions)
        binding.textTitle.text = resources.getStringArray(R.array.congrat_messages).random()
        binding.buttonContinue.setOnClickListener { onContinueClicked() }
        // The adapter gets the results list once, as it stands now. Later state changes are not
        // observed by this screen.
        binding.recyclerResults.adapter = ReviewResultsAdapter((viewModel.state.value as ReviewViewModel.State).results)

        NotificationBroadcastReceiver.rescheduleNotifications(requireContext())
    }

    private fun onContinueClicked() {
        val shouldStudyRadical = viewModel.shouldStudyRadical()

        // Only a false result navigates onward. Any other result closes the activity.
        if (shouldStudyRadical == false) {
            val action = ReviewResultsFragmentDirections.actionReviewResultsToNext()
            findNavController().navigateSafe(action)
        } else {
            exitScreen()
        }
    }
}
