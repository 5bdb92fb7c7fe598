/*
 * Shows the outcome of a dialog session: on view creation it fills fixed texts and the list
 * adapter from the view model's lesson, starts observing state, requests an evaluation and sets
 * the host activity's result to OK. One state flow feeds four collectors, each driving one part of
 * the screen: the score title and completion image, the evaluation list, the loading indicator and
 * the regenerate button. Collection runs only while the view is at least started and restarts each
 * time it returns there.
 */
package com.evvalio.ui.main.dialog.result

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.res.AppStrings
import app.res.LayoutIds
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evvalio.databinding.FragmentDialogSessionResultBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class DialogSessionResultFragment : Fragment(LayoutIds.fragment_dialog_session_result) {
    private val viewModel: DialogSessionResultViewModel by viewModels()
    private val binding by viewBinding(FragmentDialogSessionResultBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bindUi must run before observing, because submitChallenges casts the list adapter and
        // silently drops updates if no DialogMessageAdapter is attached yet.
        bindUi()
        observeViewModel()
        viewModel.evaluateSession()
        // The result is set to OK as soon as the view exists, whether or not the evaluation later
        // succeeds.
        requireActivity().setResult(Activity.RESULT_OK)
    }

    private fun observeViewModel(): Job = viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch { viewModel.state.collect { updateCompletionState(it) } }
            launch { viewModel.state.map { it.evaluationStates }.collect { submitChallenges(it) } }
            launch { viewModel.state.map { it.isLoading }.collect { updateLoading(it) } }
            launch { viewModel.state.map { it.hasError }.collect { updateRegenerateButton(it) } }
        }
    }

    private fun bindUi() {
        // The adapter starts empty; rows arrive only through submitChallenges once state is
        // collected.
        binding.footerView.text = viewModel.lesson.title
        val hasChallenges = viewModel.lesson.challenges.isNotEmpty()
        binding.subtitleView.setText(
            if (hasChallenges) AppStrings.dialog_result_subtitle else AppStrings.dialog_result_subtitle_empty
        )
        binding.regenerateButton.setOnClickListener(::onRegenerateClick)
        binding.listView.adapter = DialogMessageAdapter(
            evaluations = emptyList(),
            languageId = viewModel.language.id,
            aiProfileIconUrl = viewModel.lesson.profileIcon,
            userEvaluationExplainButtonClickListener = { viewModel.explain(it) },
            userEvaluationRegenerateButtonClickListener = { viewModel.evaluateSession() }
        )
        binding.actionButton.setOnClickListener(::onCloseClick)
    }

    private fun onRegenerateClick(view: View) {
        viewModel.evaluateSession()
    }

    private fun onCloseClick(view: View): Unit = requireActivity().finish()

    private fun updateCompletionState(state: DialogSessionResultViewModel.State) {
        // While loading or after an error the score and image are cleared, so a previous score is
        // never left showing.
        if (state.isLoading || state.hasError) {
            binding.titleView.text = null
            binding.completedImage.isVisible = false
            return
        }
        val challenges = viewModel.lesson.challenges
        if (challenges.isNotEmpty()) {
            // Challenges marked as passed in the session result
            val count = challenges.count { state.session.challenges[it.id] == true }
            val total = challenges.size
            binding.titleView.text = getString(AppStrings.dialog_result_score, count, total)
            binding.completedImage.isVisible = false
        } else {
            binding.titleView.text = null
            binding.completedImage.isVisible = true
        }
    }

    private fun submitChallenges(list: List<DialogResultItem>) {
        val adapter = binding.listView.adapter as? DialogMessageAdapter
        adapter?.submitList(list)
    }

    private fun updateLoading(loading: Boolean) {
        binding.loading.isVisible = loading
    }

    private fun updateRegenerateButton(visible: Boolean) {
        // The regenerate button is visible only while the state reports an error.
        binding.regenerateButton.isVisible = visible
    }
}
