/*
 * Shows a dialog lesson's details. Static lesson and course fields are bound once from the view
 * model, then a state collector keeps the goal translation, challenge list and lock icon up to
 * date. The view model's load is requested only after both are set up, so by the time state
 * arrives the challenges adapter is in place. Buttons navigate to the purchase, session or history
 * destinations using the course, chapter and lesson ids from the navigation arguments.
 */
package com.evvalio.ui.main.dialog.lesson

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import challenges.DialogLessonChallengesAdapter
import com.evvalio.databinding.FragmentDialogLessonDetailsBinding
import kotlinx.coroutines.launch
import app.res.AppStrings
import app.res.DrawableRes
import app.res.LayoutIds
import app.spans.PaddingSpan
import app.spans.RubySpan
import app.util.loadUrl

class DialogLessonDetailsFragment : Fragment(LayoutIds.fragmentDialogLessonDetails) {

  private val viewModel: DialogLessonDetailViewModel by viewModels()
  private val navArgs: DialogLessonDetailsFragmentArgs by navArgs()
  private val binding by viewBinding(FragmentDialogLessonDetailsBinding::bind)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Must run before observeViewModel, because the collector casts the recycler's adapter that is
    // installed here.
    bindViews()
    observeViewModel()
    viewModel.load()
  }

  private fun observeViewModel() =
    viewLifecycleOwner.lifecycleScope.launch {
      // Collection is cancelled when the view drops below STARTED and restarts when it returns, so
      // the views are redrawn from the state each time.
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.state.collect { value ->
          // Offer a translation as a clickable prompt until one is available, then show it.
          if (value.canTranslateGoal) {
            binding.goalTranslationText.visibility = View.VISIBLE
            binding.goalTranslationText.isClickable = true
            binding.goalTranslationText.setText(AppStrings.translateGoal)
          } else {
            // Without a prompt, the text stays hidden until a translation exists, and it is made
            // non-clickable so a shown translation cannot call translateGoal again.
            binding.goalTranslationText.visibility =
              if (value.goalTranslation != null) View.VISIBLE else View.GONE
            binding.goalTranslationText.isClickable = false
            binding.goalTranslationText.text = value.goalTranslation
          }
          // The cast throws if bindViews has not set this adapter, or has set one of another type.
          val adapter = binding.challengesRecycler.adapter as DialogLessonChallengesAdapter
          adapter.submitItems(value.challengeItems)
          if (value.isLocked) {
            binding.actionButton.setIconResource(DrawableRes.lock)
          } else {
            binding.actionButton.icon = null
          }
        }
      }
    }

  private fun onPrimaryButtonClick(view: View) {
    val action =
      if (viewModel.state.value.isLocked) {
        LessonDialogActions.toPurchaseAction()
      } else {
        LessonDialogActions.toSessionAction(
          courseId = navArgs.dialogCourseId,
          chapterId = navArgs.dialogChapterId,
          lessonId = navArgs.dialogLessonId,
        )
      }
    findNavController().navigate(action)
  }

  private fun onGoalTranslationClick(view: View) {
    viewModel.translateGoal()
  }

  private fun onNavigateUpClick(view: View) {
    // Finishes the whole activity rather than popping the back stack.
    requireActivity().finish()
  }

  private fun onStartLessonClick(view: View) {
    findNavController()
      .navigate(
        LessonDialogActions.toHistoryAction(
          courseId = navArgs.dialogCourseId,
          chapterId = navArgs.dialogChapterId,
          lessonId = navArgs.dialogLessonId,
        )
      )
  }

  private fun bindViews() {
    binding.image.loadUrl(viewModel.lesson.image)

    binding.labelText.text = viewModel.lesson.title
    binding.dateText.text = viewModel.lesson.description

    binding.subtitleText.text = viewModel.course.title
    binding.goalLabel.isVisible = viewModel.lesson.goal != null

    binding.goalLayout.isVisible = viewModel.lesson.goal != null

    // A null goal leaves the text null, matching the hidden goal views; otherwise ruby spans and
    // then padding spans are applied to the same builder.
    binding.statusText.text =
      viewModel.lesson.goal?.let { title ->
        SpannableStringBuilder(title).apply {
          RubySpan.applyRuby(this, showRuby = true)
          PaddingSpan.apply(this, expandAbove = true)
        }
      }

    binding.goalTranslationText.setOnClickListener(::onGoalTranslationClick)

    binding.challengesLabel.isVisible = viewModel.lesson.challenges.isNotEmpty()
    binding.challengesRecycler.isVisible = viewModel.lesson.challenges.isNotEmpty()
    // A click only asks the view model to translate that item; the list is refilled only by the
    // state collector.
    binding.challengesRecycler.adapter = DialogLessonChallengesAdapter { item ->
      viewModel.translateChallenge(item)
    }

    binding.toolbar.setNavigationOnClickListener(::onNavigateUpClick)
    binding.startButton.setOnClickListener(::onStartLessonClick)

    // Clears the icon for unlocked lessons before the first state arrives; locked lessons get the
    // lock drawable from the collector.
    if (!viewModel.lesson.locked) binding.actionButton.icon = null
    binding.actionButton.setOnClickListener(::onPrimaryButtonClick)
  }
}
