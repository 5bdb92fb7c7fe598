/*
 * Runs one review quiz screen: a horizontal list shows one question per page, and the fragment
 * redraws the page, progress bar and eye button from each emission of the nav-graph-scoped view
 * model's state. Answers from the adapter are recorded in the view model first, then a correct or
 * incorrect popup is shown. Closing that popup stops audio and tells the view model through
 * clearDialog. The incorrect popup's binding is kept in dialogBinding, so a second collector can
 * fill in the explanation state there. A back-stack collector hides the popup whenever another
 * destination covers this screen.
 */
package com.evvalio.ui.review

import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evvalio.R
import com.evvalio.databinding.DialogCorrectBinding
import com.evvalio.databinding.DialogIncorrectBinding
import com.evvalio.databinding.FragmentReviewQuizBinding
import com.evvalio.domain.course.ConjugationReference
import com.evvalio.domain.course.PairingQuestion
import com.evvalio.domain.course.Question
import com.evvalio.domain.course.TranslationVisibility
import com.evvalio.domain.purchase.PurchaseReason
import com.evvalio.ui.review.ReviewQuizViewModel.ExplanationState
import com.evvalio.view.CustomLinearLayoutManager
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import popup.PopupDialog
import quiz.ReviewQuizAdapter
import span.FuriganaSpans
import span.KanaSpans
import span.ParserSpans
import span.ProgressionSpans
import span.SpeakingSpans
import util.AudioPlayer
import util.NotificationChecker
import util.PermissionRequester
import util.hideKeyboard
import util.navigateSafely
import util.setupReading

/**
 * A fragment for the quiz screen.
 */
class ReviewQuizFragment : Fragment(R.layout.fragment_review_quiz) {

  private val binding by viewBinding(FragmentReviewQuizBinding::bind)
  /**
   * Scoped to review_nav_graph, so the same instance and its state are still there after returning
   * from the conjugation, lesson or purchase screens, as long as that graph stays on the back
   * stack.
   */
  private val viewModel: ReviewQuizViewModel by navGraphViewModels(R.id.review_nav_graph)

  /**
   * Stays null until the first state that has items; after that it is never replaced.
   */
  private var adapter: ReviewQuizAdapter? = null
  /**
   * The open popup, if any; its dismiss and cancel listeners set it back to null, and the
   * back-stack collector toggles its visibility.
   */
  private var dialog: PopupDialog? = null

  /**
   * Set only at the end of showIncorrectDialog and cleared in clearDialog; while it is null,
   * explanation updates are dropped by the safe calls.
   */
  private var dialogBinding: DialogIncorrectBinding? = null

  private val audioPlayer = AudioPlayer.getInstance()

  private val permissionRequester = PermissionRequester()

  override fun onDestroy() {
    super.onDestroy()
    // Released in onDestroy, while load runs in onViewCreated.
    permissionRequester.release()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Preloads the two sounds that the dialogs later play through permissionRequester.play when
    // needsAudioPermission is set.
    permissionRequester.load(requireContext(), listOf(R.raw.correct_title_1, R.raw.incorrect_title_1))

    setupRecyclerView()
    observeViewModel()
    observeViewModelExplanation()
    viewModel.start()

    // Bound to viewLifecycleOwner, so the callback is removed along with the view.
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
      override fun handleOnBackPressed() {
        exitQuiz()
      }
    })

    viewLifecycleOwner.lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        findNavController().currentBackStackEntryFlow.collect { backStackEntry ->
          val show = backStackEntry.destination.id == R.id.reviewQuizFragment
          if (!show) {
            audioPlayer.stop()
          }
          dialog?.isVisible = show
        }
      }
    }
  }

  private fun setupRecyclerView() {
    binding.backButton.setOnClickListener {
      exitQuiz()
    }

    val recyclerView = binding.answerList
    recyclerView.layoutManager = CustomLinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
    // With no item animator, the notifyItemRangeChanged call on every state emission rebinds the
    // items without change animations.
    recyclerView.itemAnimator = null
    recyclerView.setHasFixedSize(true)

    adapter = null
  }

  private fun observeViewModel() = viewLifecycleOwner.lifecycleScope.launch {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
      // map is used only for its side effects; launchIn(this) collects inside the
      // repeatOnLifecycle scope, so collection stops when the view drops below STARTED.
      viewModel.state.map { state ->
        if (adapter == null && state.items.isNotEmpty()) {
          // The adapter receives answer, skip and conjugation callbacks, with null in the slot
          // between skip and conjugation.
          adapter = ReviewQuizAdapter(
            state.items,
            viewModel.language.id,
            viewModel.isTranslationShown,
            viewModel.isAudioEnabled,
            viewModel.language.conjugations,
            ::onAnswer,
            ::onSkip,
            null,
            ::onConjugationButtonClick,
          )
          binding.answerList.adapter = adapter
        }

        // The bar counts answered items: with 10 items and index 3, it shows 3 of 10.
        binding.progress.max = state.items.size
        setProgress(state.index)

        // After the last answer the index equals the item count, so no page remains to scroll to.
        if (state.index < state.items.size) {
          binding.answerList.scrollToPosition(state.index)
          adapter?.notifyItemRangeChanged(0, state.items.size)
          refreshEyeButton()
          scrollToCurrentQuestion()
        }

        if (state.finished) {
          // With index 8 and correctCount 8, every answer was right, so the activity finishes with
          // a custom transition; with correctCount 6, it goes to the next screen.
          if (state.correctCount != state.index) {
            navigateToNext()
          } else {
            requireActivity().finish()
            requireActivity().overridePendingTransition(R.anim.activity_open, R.anim.activity_close)
          }
        }

        // Checked separately from finished, so a single emission can trigger both navigations.
        if (state.completed) {
          navigateToSummary()
        }
      }.launchIn(this)
    }
  }

  private fun observeViewModelExplanation() = viewLifecycleOwner.lifecycleScope.launch {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
      // distinctUntilChanged limits updates to changes in the explanation, not every state
      // emission.
      viewModel.state
        .map { it.explanation }
        .distinctUntilChanged()
        .map { explanationState ->
          val binding = dialogBinding
          // Loading hides all views; Shown shows only the progress indicator; Error shows the
          // message; Empty shows the not-available text plus the buy button.
          when (explanationState) {
            is ExplanationState.Loading -> {
              binding?.explanationProgress?.visibility = View.GONE
              binding?.explanationText?.visibility = View.GONE
              binding?.explanationText?.text = null
              binding?.explanationBuyButton?.visibility = View.GONE
            }

            is ExplanationState.Shown -> {
              binding?.explanationProgress?.visibility = View.VISIBLE
              binding?.explanationText?.visibility = View.GONE
              binding?.explanationText?.text = null
              binding?.explanationBuyButton?.visibility = View.GONE
            }

            is ExplanationState.Error -> {
              binding?.explanationProgress?.visibility = View.GONE
              binding?.explanationText?.visibility = View.VISIBLE
              binding?.explanationText?.text = explanationState.message
              binding?.explanationBuyButton?.visibility = View.GONE
            }

            is ExplanationState.Empty -> {
              binding?.explanationProgress?.visibility = View.GONE
              binding?.explanationText?.visibility = View.VISIBLE
              binding?.explanationText?.text = getString(R.string.quiz_not_available)
              binding?.explanationBuyButton?.visibility = View.VISIBLE
            }
          }
        }
        .launchIn(this)
    }
  }

  private fun onAnswer(question: Question, isCorrectAnswer: Boolean, userAnswer: String, hint: String?) {
    // The answer is recorded before the dialog opens; only the incorrect dialog uses userAnswer
    // and hint.
    viewModel.recordAnswer(isCorrectAnswer)
    if (isCorrectAnswer) {
      showCorrectDialog(question)
    } else {
      showIncorrectDialog(question, userAnswer, hint)
    }
  }

  private fun onConjugationButtonClick(conjugation: ConjugationReference) {
    findNavController().navigateSafely(
      ReviewQuizFragmentDirections.showConjugation(
        conjugation.word,
        conjugation.type,
      ),
    )
  }

  private fun onSkip() {
    // A skip records no answer; it only resets the audio and dialog state.
    clearDialog()
  }

  private fun navigateToSummary() {
    findNavController().navigateSafely(ReviewQuizFragmentDirections.goToSummary())
  }

  private fun playAudio(question: Question, view: Checkable) {
    audioPlayer.play(
      context = requireContext(),
      audios = question.audioUrls,
      onRemoteLoad = { view.isChecked = it },
    )
  }

  private fun exitQuiz() {
    binding.root.hideKeyboard()
    viewModel.exit()
  }

  private fun clearDialog() {
    audioPlayer.stop()
    viewModel.onDialogClosed()
    dialogBinding = null
  }

  private fun showCorrectDialog(question: Question) {
    val course = viewModel.language
    val content = requireContext()

    if (viewModel.needsAudioPermission) {
      permissionRequester.play(R.raw.correct_title_1)
    }

    binding.root.hideKeyboard()

    val layout = DialogCorrectBinding.inflate(LayoutInflater.from(content))
    dialog = PopupDialog.Builder(content)
      .setView(layout.root)
      .setOnDismissListener { _, _ ->
        dialog = null
        // Dismiss and cancel both clear the dialog reference and run clearDialog.
        clearDialog()
      }
      .setOnCancelListener {
        dialog = null
        clearDialog()
      }
      .setBackgroundColor(content.getColor(R.color.gray_600))
      .setDimAmount(0.01f)
      .build()
      .show()

    layout.correctTitle.text = content.resources.getStringArray(R.array.correct_title).random()
    // styleSequence adds furigana first, then styleText layers the parser, speaking and
    // progression spans.
    layout.answerText.text = question.sentence.styleSequence().styleText()
    layout.answerText.setupReading(course.id)
    layout.correctTranslation.text = (question.translation ?: "").styleText()
    layout.answerTranslationLayout.isVisible = question.translation != null

    // Audio plays on its own only when enabled, when notifications may be posted, and when the
    // question is not a pairing question; a tap on the answer text replays it without the pairing
    // check.
    if (viewModel.isAudioEnabled &&
      NotificationChecker.canPostNotifications(content) &&
      question !is PairingQuestion
    ) {
      playAudio(question, layout.answerText)
    }

    layout.answerText.setOnClickListener {
      if (viewModel.isAudioEnabled &&
        NotificationChecker.canPostNotifications(requireContext())
      ) {
        playAudio(question, layout.answerText)
      }
    }

    layout.tipsButton.isVisible = true
    layout.tipsButton.setOnClickListener { navigateToCourseLocation() }
  }

  private fun showIncorrectDialog(question: Question, userAnswer: String, hint: String?) {
    val course = viewModel.language
    val content = requireContext()

    if (viewModel.needsAudioPermission) {
      permissionRequester.play(R.raw.incorrect_title_1)
    }

    // Unlike the correct dialog, this one stops any playing audio before it opens.
    audioPlayer.stop()

    binding.root.hideKeyboard()

    val binding = DialogIncorrectBinding.inflate(LayoutInflater.from(content))
    dialog = PopupDialog.Builder(content)
      .setView(binding.root)
      .setOnDismissListener { _, _ ->
        dialog = null
        clearDialog()
      }
      .setOnCancelListener {
        dialog = null
        clearDialog()
      }
      .setBackgroundColor(content.getColor(R.color.gray_600))
      .setDimAmount(0.01f)
      .build()
      .show()

    binding.incorrectTitle.text = content.resources.getStringArray(R.array.incorrect_title).random()
    binding.answerText.text = question.sentence.styleSequence().styleText()
    binding.answerText.setupReading(course.id)
    binding.incorrectTranslation.text = (question.translation ?: "").styleText()
    binding.answerTranslationLayout.isVisible = question.translation != null
    binding.answerText.setOnClickListener {
      if (viewModel.isAudioEnabled &&
        NotificationChecker.canPostNotifications(requireContext())
      ) {
        playAudio(question, binding.answerText)
      }
    }
    binding.tipsButton.isVisible = true
    binding.tipsButton.setOnClickListener { navigateToCourseLocation() }

    // A non-empty hint takes precedence; the explanation button is set up only when there is no
    // hint and explanations are enabled.
    if (!hint.isNullOrEmpty()) {
      binding.hintText.text = hint.styleSequence().styleText()
      binding.hintText.setupReading(course.id)
      binding.hintButton.isVisible = true
      // Each tap swaps the answer and hint layouts: if the hint is hidden, the answer is hidden,
      // the hint is shown and the button reads hide.
      binding.hintButton.setOnClickListener {
        // Switches between the answer and the hint
        val isHintVisible = binding.hintLayout.isVisible
        binding.answerLayout.isVisible = isHintVisible

        val showHint = isHintVisible.not()
        binding.hintLayout.isVisible = showHint
        binding.hintButton.setText(if (showHint) R.string.hide else R.string.explanation)
      }
    } else if (viewModel.isExplanationEnabled) {
      binding.explanationText.setupReading(course.id)
      binding.explanationButton.isVisible = true
      binding.explanationButton.setOnClickListener {
        // Without the purchase, the tap opens the purchase screen with QUIZ_WHY_WRONG; otherwise
        // every tap submits the answer and swaps the answer and explanation layouts.
        if (viewModel.needsPurchase) {
          val reason = PurchaseReason.QUIZ_WHY_WRONG
          findNavController().navigateSafely(ReviewQuizFragmentDirections.goToPurchase(reason))
        } else {
          viewModel.submitExplanation(userAnswer)

          // Switches between the answer and the explanation
          val isExplanationVisible = binding.explanationLayout.isVisible
          binding.answerLayout.isVisible = isExplanationVisible

          val showExplanation = isExplanationVisible.not()
          binding.explanationLayout.isVisible = showExplanation
          binding.explanationButton.setText(if (showExplanation) R.string.hide else R.string.explain)
        }
      }
      // The buy button, made visible in the Empty state, submits the same answer again.
      binding.explanationBuyButton.setOnClickListener { viewModel.submitExplanation(userAnswer) }
    }

    // Assigned only after the views are set up, so explanation updates reach this dialog from this
    // point on.
    dialogBinding = binding
  }

  private fun refreshEyeButton() {
    val course = viewModel.language
    val question = viewModel.state.value.currentQuestion

    // With ruby, the eye toggles translation in both the view model and the adapter, and its
    // checked state is restored from the view model; with a TOGGLE question, it only changes the
    // adapter's translation rows.
    if (course.ruby != null) {
      binding.eyeButton.isVisible = true
      binding.eyeButton.contentDescription = getString(R.string.content_description_eye_button, course.ruby)
      binding.eyeButton.setOnClickListener {
        binding.eyeButton.toggle()

        viewModel.setTranslationShown(binding.eyeButton.isChecked)
        adapter?.setTranslationVisible(viewModel.isTranslationShown)
      }
      binding.eyeButton.isChecked = viewModel.isTranslationShown
    } else if (question?.showTranslation == TranslationVisibility.TOGGLE) {
      binding.eyeButton.isVisible = true
      binding.eyeButton.contentDescription = getString(R.string.content_description_eye_button_clicked)
      binding.eyeButton.setOnClickListener {
        binding.eyeButton.toggle()

        adapter?.setTranslationRowsVisible(binding.eyeButton.isChecked)
      }
    } else {
      // INVISIBLE keeps the button's space in the layout while hiding it.
      binding.eyeButton.visibility = View.INVISIBLE
      binding.eyeButton.contentDescription = null
      binding.eyeButton.setOnClickListener(null)
    }
  }

  private fun scrollToCurrentQuestion() {
    // The index is read now, and the lookup is posted so it runs after scrollToPosition has laid
    // out that page's view holder.
    val index = viewModel.state.value.index
    binding.answerList.post {
      val viewHolder = binding.answerList.findViewHolderForAdapterPosition(index)

      if (viewHolder is ReviewQuizAdapter.ViewHolder) {
        adapter?.scrollTo(viewHolder)
      }
    }
  }

  private fun setProgress(index: Int) {
    // Animated progress is available only from API 24.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      binding.progress.setProgress(index, true)
    } else {
      binding.progress.progress = index
    }
  }

  private fun navigateToNext() {
    findNavController().navigateSafely(ReviewQuizFragmentDirections.goToNext())
  }

  private fun navigateToCourseLocation() {
    // Throws IllegalStateException if the current state has no review question or that question
    // has no location.
    val location = checkNotNull(viewModel.state.value.reviewQuestion?.location)
    val directions = ReviewQuizFragmentDirections.goToLesson(
      location.course,
      location.category,
      location.section,
    )
    findNavController().navigateSafely(directions)
  }

  /**
   * The three span passes run in a fixed order on a copy of the receiver, and the styled copy is
   * returned.
   */
  private fun CharSequence.styleText(): SpannableStringBuilder {
    val builder = SpannableStringBuilder(this)
    ParserSpans.applyParserStyle(builder)
    SpeakingSpans.applySpeakingStyleWithoutGroup(builder)
    ProgressionSpans.applyProgressionStyle(builder)
    return builder
  }

  private fun CharSequence.styleSequence(): SpannableStringBuilder {
    val showFurigana = viewModel.isTranslationShown
    val builder = SpannableStringBuilder(this)
    // Furigana styling always runs and gets the translation flag; kana styling is added only when
    // translation is shown.
    FuriganaSpans.applyFuriganaStyle(builder, showFurigana)
    if (showFurigana) {
      KanaSpans.applyKanaStyle(builder)
    }
    return builder
  }
}
