/*
 * Ends a review session on the quit path. It reads the answered and total question counts from the
 * review state shared across the navigation graph, and shows them under a randomly picked
 * congratulation title. It also reschedules notifications. Three paths close the activity: the
 * close button, the finish button and system back. All three go through exitScreen, so each uses
 * the same slide-down transition.
 */
package com.evvalio.ui.review

import android.os.Bundle
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.navGraphViewModels

import by.kirich1409.viewbindingdelegate.viewBinding

import com.evvalio.R
import com.evvalio.databinding.FragmentReviewQuitBinding
import com.evvalio.receiver.NotificationBroadcastReceiver

class ReviewQuitFragment : Fragment(R.layout.fragment_review_quit) {
    // Shared with the other screens of the review navigation graph
    private val viewModel: ReviewViewModel by navGraphViewModels<ReviewViewModel>(R.id.review_nav_graph)
    private val binding by viewBinding(FragmentReviewQuitBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed. While
        // enabled, it takes back presses ahead of the fragment back stack, so back closes the
        // activity instead of returning to an earlier review screen.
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

    private fun setupViews() {
        // The shared state must already hold a ReviewViewModel.State, or this cast throws.
        val totalAnswered = (viewModel.state.value as ReviewViewModel.State).answeredCount
        val totalQuestions = (viewModel.state.value as ReviewViewModel.State).questionCount
        // A new random message is picked each time the view is created, so the title can change
        // after a configuration change.
        binding.textTitle.text = resources.getStringArray(R.array.congrat_messages).random()
        binding.textQuestionsAnswered.text = getString(R.string.number_of_questions_answered, totalAnswered, totalQuestions)
        binding.closeButton.setOnClickListener { exitScreen() }
        binding.finishButton.setOnClickListener { exitScreen() }

        // This runs on every view creation, including recreation after a configuration change.
        NotificationBroadcastReceiver.rescheduleNotifications(requireContext())
    }

    private fun exitScreen() {
        requireActivity().finish()
        // It must follow finish to apply to this closing activity. stay is used for the screen
        // revealed beneath, and exit_to_bottom for this one.
        requireActivity().overridePendingTransition(R.anim.stay, R.anim.exit_to_bottom)
    }
}
