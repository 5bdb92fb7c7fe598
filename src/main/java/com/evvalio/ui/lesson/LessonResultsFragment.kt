/*
 * Shows the outcome of a finished lesson quiz and decides where the user goes next. It reads the
 * answer state from a QuizViewModel shared across the lesson navigation graph and derives a
 * percentage, a pass/fail look and the set of visible buttons. Completing the lesson, either by
 * button or by pressing back, finishes it in the view model, cancels the pending notification and
 * returns the chapter id as the activity result. It then either moves on to the continue-playing
 * screen or closes the activity. Reviewing errors resets the answers and reopens the lesson
 * player.
 */
package com.evvalio.ui.lesson

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evvalio.R
import com.evvalio.databinding.FragmentLessonResultsBinding
import com.evvalio.receiver.NotificationBroadcastReceiver
import navigation.navigateSafely

class LessonResultsFragment : Fragment(R.layout.fragment_lesson_results) {
    /**
     * Scoped to the lessonGraph back stack entry, so this fragment sees the same quiz state as the
     * player screens in that graph.
     */
    private val viewModel: QuizViewModel by navGraphViewModels(R.id.lessonGraph)
    private val binding: FragmentLessonResultsBinding by viewBinding(FragmentLessonResultsBinding::bind)

    private fun bindResults() {
        val state = viewModel.state.value
        // With 9 correct out of 10 answers this gives 90.0. With no answers it gives 0.0 instead
        // of dividing by zero.
        val percent = (if (state.answers.isNotEmpty()) {
            state.correctAnswers.size.toDouble() / state.answers.size * 100
        } else 0.0)
        // A score of at least 90 percent picks the correct colour and image. Anything lower picks
        // the wrong variants.
        val resultFeedback = percent >= 90
        val errors = state.incorrectQuestions
        binding.reviewTitle.text = getString(R.string.review_lesson__title_lesson_review, viewModel.course.name)
        binding.chapterTitle.text = viewModel.chapter.title
        binding.lessonTitle.text = viewModel.lesson.title
        binding.chapterTitle.setTextColor(requireContext().getColor(if (resultFeedback) R.color.correct else R.color.wrong))
        binding.resultImage.setImageResource(if (resultFeedback) R.drawable.bird_correct else R.drawable.bird_wrong)
        binding.correctPercentage.text = getString(R.string.review_lesson__lesson_correct_percentage, percent)
        // INVISIBLE keeps the button's layout space, while completeButton below uses GONE and
        // frees its space when there are errors.
        binding.reviewErrorsButton.visibility = if (errors.isEmpty()) View.INVISIBLE else View.VISIBLE
        binding.reviewErrorsButton.isEnabled = errors.isNotEmpty()
        binding.reviewErrorsButton.text = getString(R.string.review_lesson__review_errors, errors.size)
        binding.reviewErrorsButton.setOnClickListener { reviewErrors() }
        binding.completeOutlineButton.visibility = if (errors.isNotEmpty()) View.VISIBLE else View.INVISIBLE
        binding.completeOutlineButton.isEnabled = errors.isNotEmpty()
        binding.completeOutlineButton.setOnClickListener { completeLesson() }
        binding.completeButton.visibility = if (errors.isNotEmpty()) View.GONE else View.VISIBLE
        binding.completeButton.setOnClickListener { completeLesson() }
    }

    private fun completeLesson() {
        viewModel.finishLesson()
        val appContext = requireContext()
        NotificationBroadcastReceiver.cancel(appContext)
        // The chapter id is returned under the "category_id" key for the caller that started this
        // activity.
        val callbackData = Intent().also { it.putExtra("category_id", viewModel.chapter.id) }
        requireActivity().setResult(Activity.RESULT_OK, callbackData)
        // Only an explicit false moves on to the next lesson; every other result closes the
        // activity.
        if (viewModel.isChapterComplete() == false) {
            findNavController().navigateSafely(
                LessonResultsFragmentDirections.actionLessonResultsFragmentToContinuePlayingLessonsFragment()
            )
        } else
            requireActivity().run {
                finish()
                // Called right after finish so the closing activity fades out with no enter
                // animation.
                overridePendingTransition(R.anim._no_anim, R.anim.fade_out)
            }
    }

    private fun reviewErrors() {
        // Recorded answers are cleared in the shared view model before the player is shown again.
        viewModel.resetAnswers()
        findNavController().navigateSafely(LessonResultsFragmentDirections.actionLessonResultsFragmentToLessonPlayerFragment())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindResults()
        // The callback is tied to the view lifecycle, so it is removed with the view. While it is
        // active, back always completes the lesson and sets the result.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = completeLesson()
        })
    }
}
