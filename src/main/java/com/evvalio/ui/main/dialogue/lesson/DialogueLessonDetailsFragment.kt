/*
 * Shows one lesson of a dialogue. Lesson and dialogue fields are bound once, then a state flow
 * from the view model drives the goal translation, the challenge list and the lock icon.
 * onViewCreated binds views first, so the adapter exists before collected state is cast to it. It
 * then starts observing and finally asks the view model to load. Clicks go to the view model or
 * become navigation actions built from the same navigation arguments.
 */
package com.evvalio.ui.main.dialogue.lesson

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import challenges.DialogueLessonChallengesAdapter
import core.R
import databinding.FragmentDialogueLessonDetailsBinding
import formatting.GoalFormatter
import formatting.RichTextFormatter
import kotlinx.coroutines.launch
import util.ImageBinder
import util.NavigationHelper

class DialogueLessonDetailsFragment : Fragment(R.layout.fragment_dialogue_lesson_details) {
    private val args: DialogueLessonDetailsFragmentArgs by navArgs()
    private val viewModel: DialogueLessonDetailsViewModel by viewModels()
    private val binding by viewBinding(FragmentDialogueLessonDetailsBinding::bind)

    /**
     * Collection is tied to the view's lifecycle, not the fragment's, so it stops below STARTED,
     * restarts on return and ends when the view is destroyed.
     */
    private fun observeViewModel() = viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.state.collect { updateUi(it) }
        }
    }

    private fun updateUi(state: DialogueLessonDetailsViewModel.State) {
        binding.run {
            // When hidden, the view shows a placeholder and is clickable, so a tap reaches
            // toggleGoal. When shown, it is not clickable and is removed from layout if there is
            // no translation.
            if (state.isTranslationHidden) {
                goalTranslationText.visibility = View.VISIBLE
                goalTranslationText.isClickable = true
                goalTranslationText.setText(R.string.hidden_translation)
            } else {
                goalTranslationText.visibility = if (state.goalTranslation != null) View.VISIBLE else View.GONE
                goalTranslationText.isClickable = false
                goalTranslationText.text = state.goalTranslation
            }
            (challengesRecycler.adapter as DialogueLessonChallengesAdapter).submitList(state.challenges)
            // bindViews clears the icon only from lesson.locked, while this follows the latest
            // state, so the icon can change after binding.
            if (state.isLocked) {
                lockButton.setIconResource(R.drawable.ic_lock)
            } else {
                lockButton.icon = null
            }
        }
    }

    private fun bindViews() = with(binding) {
        ImageBinder.load(image, viewModel.lesson.image)
        title.text = viewModel.lesson.title
        description.text = viewModel.lesson.description
        lessonTitle.text = viewModel.dialogue.title
        goalLabel.visibility = if (viewModel.lesson.goal != null) View.VISIBLE else View.GONE
        goalLayout.visibility = if (viewModel.lesson.goal != null) View.VISIBLE else View.GONE
        // Both formatters edit the same builder in place, goal formatting first and markup second.
        // A null goal leaves the text null while the goal views are hidden.
        goalText.text = viewModel.lesson.goal?.let { goal ->
            SpannableStringBuilder(goal).apply {
                GoalFormatter.instance.format(this, true)
                RichTextFormatter.instance.applyMarkup(this, true)
            }
        }
        goalTranslationText.setOnClickListener(::onGoalClicked)
        // An empty challenge list hides both the label and the recycler.
        challengesLabel.visibility = if (viewModel.lesson.challenges.isEmpty()) View.GONE else View.VISIBLE
        challengesRecycler.visibility = if (viewModel.lesson.challenges.isEmpty()) View.GONE else View.VISIBLE
        challengesRecycler.adapter = DialogueLessonChallengesAdapter(viewModel::onChallengeClicked)
        toolbar.setNavigationOnClickListener(::onBackClicked)
        navigateButton.setOnClickListener(::onNavigateClicked)
        if (!viewModel.lesson.locked) {
            lockButton.icon = null
        }
        lockButton.setOnClickListener(::onLockButtonClicked)
    }

    private fun onGoalClicked(@Suppress("UNUSED_PARAMETER") view: View) = viewModel.toggleGoal()

    private fun onBackClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // Back finishes the whole activity rather than popping the navigation stack.
        requireActivity().finish()
    }

    private fun onNavigateClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        val direction = DialogueLessonDetailsFragmentDirections.toLessonDetails(args.lessonId, args.dialogueId, args.index)
        NavigationHelper.navigate(findNavController(), direction)
    }

    private fun onLockButtonClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        navigateToNext()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
        observeViewModel()
        // Loading is requested after collection begins.
        viewModel.load()
    }

    /**
     * The lock check reads state.value at the moment of the click, so it uses the latest emitted
     * state rather than lesson.locked.
     */
    private fun navigateToNext() {
        // A locked lesson leads to the paywall instead of the next step
        val direction = if (viewModel.state.value.isLocked) {
            DialogueLessonDetailsFragmentDirections.toPaywall()
        } else {
            DialogueLessonDetailsFragmentDirections.toDialogueNext(args.lessonId, args.dialogueId, args.index)
        }
        NavigationHelper.navigate(findNavController(), direction)
    }
}
