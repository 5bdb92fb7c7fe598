/*
 * Shows the result of a dialogue session, where the view model's state flow drives the loading and
 * error indicators, a completed-challenge count and the challenge list. Buttons reload results or
 * leave the screen. onViewCreated wires the views before it starts collecting, so the adapter
 * exists when the first state is mapped. Results are requested only after that, and collection
 * runs only while the view is at least STARTED.
 */
package com.evvalio.ui.main.dialogue.result

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evvalio.R
import com.evvalio.databinding.DialogueSessionResultBinding
import com.evvalio.util.navigateSafely
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class DialogueSessionResultFragment : Fragment(R.layout.fragment_dialogue_session_result) {

    private val viewModel: DialogueSessionViewModel by viewModels()
    private val binding by viewBinding(DialogueSessionResultBinding::bind)

    private fun observeViewModel() =
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels the inner collection when the view falls below STARTED and
            // relaunches it on the next start, so each return to the screen re-renders the latest
            // state.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The map block updates views as a side effect and its result is discarded, while
                // launchIn(this) ties the collection to the repeatOnLifecycle scope.
                viewModel.state
                    .map {
                        // Loading and error are checked first, so neither state shows a count or
                        // the completion image.
                        if (it.isChallengesLoading || it.isChallengesError) {
                            binding.challengeCountText.text = null
                            binding.completedImage.isVisible = false
                        } else if (viewModel.dialogue.challenges.isNotEmpty()) {
                            val challenges = viewModel.dialogue.challenges

                            // Only entries equal to true count, so a challenge absent from the
                            // progress map is treated as not done. For example, with challenges A,
                            // B and C and progress {A: true, B: false}, the text is given 1 and 3.
                            val completedChallengeCount =
                                challenges.count { challenge ->
                                    it.progress.challenges[challenge.id] == true
                                }

                            with(binding.challengeCountText) {
                                text = getString(
                                    R.string.challenges_completed,
                                    completedChallengeCount,
                                    challenges.count()
                                )
                            }
                            binding.completedImage.isVisible = false
                        } else {
                            // Reached when loading succeeded and the dialogue has no challenges,
                            // which is the only case that shows the completion image.
                            binding.challengeCountText.text = null
                            binding.completedImage.isVisible = true
                        }

                        // These indicators follow the state flags on every emission. The list gets
                        // state items through the adapter set in bindViews, and the safe cast
                        // skips the update if a different adapter is set.
                        binding.challengesLoading.isVisible = it.isChallengesLoading
                        binding.reloadChallengesButton.isVisible = it.isChallengesError
                        (binding.challengesList.adapter as? ChallengeAdapter)
                            ?.submitList(it.items)

                        binding.evaluationsLoading.isVisible = it.isEvaluationsLoading
                        binding.reloadEvaluationsButton.isVisible = it.isEvaluationsError
                    }
                    .launchIn(this)
            }
        }

    private fun bindViews() {
        binding.titleText.text = viewModel.dialogue.title

        // The label depends on the dialogue's own challenge list rather than on loaded state, so
        // it is set once here.
        val hasChallenges = viewModel.dialogue.challenges.isNotEmpty()
        binding.challengesLabel.setText(
            if (hasChallenges) {
                R.string.challenges_label
            } else {
                R.string.no_challenges
            }
        )

        binding.reloadChallengesButton.setOnClickListener(::onReloadChallengesClick)
        binding.reloadEvaluationsButton.setOnClickListener(::onReloadEvaluationsClick)

        // The adapter starts empty and is filled by submitList from the state flow. Its reload
        // callback calls the same loadResults as both reload buttons.
        binding.challengesList.adapter = ChallengeAdapter(
            challenges = emptyList(),
            userId = viewModel.user.id,
            profileIcon = viewModel.dialogue.profileIcon,
            onChallengeClicked = viewModel::onChallengeClick,
            onReloadClicked = { viewModel.loadResults() }
        )

        binding.finishButton.setOnClickListener(::onFinishClick)
    }

    private fun onReloadChallengesClick(view: View) {
        viewModel.loadResults()
    }

    private fun onReloadEvaluationsClick(view: View) {
        viewModel.loadResults()
    }

    private fun onFinishClick(view: View) {
        // Only an explicit false navigates on; otherwise the activity is closed
        if (viewModel.closeOnFinish != false) {
            requireActivity().finish()
        } else {
            findNavController().navigateSafely(
                DialogueSessionResultFragmentDirections.actionReturnToWelcome()
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindViews()
        observeViewModel()

        // This runs after observation starts, so the loading state it produces is rendered.
        viewModel.loadResults()
        // Because RESULT_OK is set as soon as the view is created, the finish in onFinishClick
        // returns it to the caller.
        requireActivity().setResult(Activity.RESULT_OK)
    }
}
