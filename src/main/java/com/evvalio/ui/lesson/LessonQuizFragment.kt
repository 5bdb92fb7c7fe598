/*
 * Drives a lesson's quiz screen: a swipeable stack of introduction cards followed by a horizontal
 * list of questions, both rendered from a QuizViewModel shared across the lesson navigation graph.
 * Two coroutines collect its state while the view is started. One rebuilds adapters, visibility,
 * progress and scroll positions on each emission and plays pending audio. The other renders the
 * explanation area of an open wrong-answer popup. Swipes, buttons, answers and back presses go to
 * the view model, whose next state drives the view again, and navigation leads to help, purchase,
 * conjugation and AI question screens.
 */
package com.evvalio.ui.lesson

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.Checkable
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView
import ask.Attachable
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evvalio.R
import com.evvalio.databinding.DialogAnswerBinding
import com.evvalio.databinding.DialogConfirmBinding
import com.evvalio.databinding.DialogWrongAnswerBinding
import com.evvalio.databinding.FragmentLessonQuizBinding
import com.evvalio.domain.course.ConjugationReference
import com.evvalio.domain.course.PairingQuestion
import com.evvalio.domain.course.Question
import com.evvalio.domain.course.TranslationVisibility
import com.evvalio.domain.purchase.PurchaseReason
import com.evvalio.ui.lesson.QuizViewModel.AnswerStatus
import com.evvalio.ui.lesson.QuizViewModel.ExplanationState
import com.evvalio.view.CheckableImageView
import com.evvalio.view.CustomLinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackListener
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.RewindAnimationSetting
import com.yuyakaido.android.cardstackview.StackFrom
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting
import gesture.RecyclerTouchListener
import introduction.IntroductionCardsAdapter
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import popup.Popup
import quiz.QuestionsAdapter
import spans.AccentStyle
import spans.FuriganaStyle
import spans.JapaneseFormatter
import spans.PitchStyle
import spans.RubyStyle
import util.AudioPlayer
import util.NotificationChecker
import util.PermissionRequester
import util.ScreenTracker
import util.applyLanguageFont
import util.hideKeyboard
import util.navigateSafely

/**
 * Quiz within a lesson
 */
class LessonQuizFragment : Fragment(R.layout.fragment_lesson_quiz), Attachable<LessonQuizFragment> {

    // Shared with the rest of the lesson navigation graph
    private val quizViewModel: QuizViewModel by navGraphViewModels(R.id.lesson_navigation_graph)

    /**
     * Binding of the wrong-answer popup while it is open; set at the end of showWrongAnswer and
     * cleared by dismissAnswerDialog, so the explanation observer writes to it only while a popup
     * exists and otherwise does nothing through its null-safe calls.
     */
    private var dialogBinding: DialogWrongAnswerBinding? = null
    /**
     * Last finish dialog shown; the observer checks isShowing so repeated emissions with
     * finishRequested set do not stack a second dialog while one is open.
     */
    private var finishDialog: AlertDialog? = null
    // Whether help has been opened for the help flag now set in state.
    private var helpOpened = false
    private val binding by viewBinding(FragmentLessonQuizBinding::bind)
    /**
     * One player serves card clips, answer audio and byte clips; stop() is called on pause, on
     * card swipes and rewinds, before a wrong-answer popup and when an answer popup closes.
     */
    private val audioPlayer = AudioPlayer.create()
    /**
     * Both adapters are fragment fields and outlive the view, so they are set to null whenever
     * they must be rebuilt and the state observer creates a new one on the next matching emission.
     */
    private var cardsAdapter: IntroductionCardsAdapter? = null
    private var questionsAdapter: QuestionsAdapter? = null
    /**
     * Plays the correct and wrong result sounds registered in onViewCreated; released in
     * onDestroy.
     */
    private val tracker = ScreenTracker()
    /**
     * Created at construction time; the outcome of a request arrives in onMicPermissionResult with
     * the granted and rationale flags.
     */
    private val micPermission = PermissionRequester.create(
        this,
        Manifest.permission.RECORD_AUDIO,
        ::onMicPermissionResult
    )

    /**
     * Releases the sound resources registered in onViewCreated once the fragment itself is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        tracker.release()
    }

    /**
     * Stopping audio on pause keeps clips from playing while the screen is not in front.
     */
    override fun onPause() {
        super.onPause()
        audioPlayer.stop()
    }

    /**
     * Sets up views and starts both state observers, then asks the view model to load the quiz;
     * the back callback is registered with viewLifecycleOwner, so it is removed when this view is
     * destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keep the layout in place when the keyboard opens
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

        // Load the answer feedback resources
        tracker.register(requireContext(), listOf(R.raw.tracker_correct, R.raw.tracker_wrong))

        setUpViews()
        observeViewModel()
        observeViewModelExplanation()

        // Load the current quiz
        quizViewModel.loadQuiz(requireContext())

        // Route the system back button through the quiz navigation logic
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                // Every system back press goes through handleBackNavigation, which chooses between
                // restarting, retreating, asking to quit or closing.
                override fun handleOnBackPressed() {
                    handleBackNavigation()
                }
            }
        )
    }

    /**
     * Wires buttons to the view model and configures the card stack so its swipe and rewind
     * callbacks move the view model's card index. It also clears both adapter fields so a
     * recreated view gets new adapters from the first state emission.
     */
    private fun setUpViews() {
        binding.apply {
            backButton.setOnClickListener { handleNextOrQuit() }
            continueButton.setOnClickListener { quizViewModel.advanceIntro() }
            skipIntroductionButton.setOnClickListener { quizViewModel.advanceIntro() }
            // Previous and next animate the stack itself; the resulting rewind or swipe callback
            // then calls retreat or advance, so buttons and finger gestures change the index in
            // the same place.
            previousButton.setOnClickListener { introductionCardsView.rewind() }
            nextButton.setOnClickListener { introductionCardsView.swipe() }
        }

        // Listen to gestures on the cards so we can control the index
        val manager = CardStackLayoutManager(requireContext(), object : CardStackListener {
            override fun onCardDragging(direction: Direction?, ratio: Float) {}
            override fun onCardAppeared(view: View?, position: Int) {}
            override fun onCardDisappeared(view: View?, position: Int) {}
            override fun onCardCanceled() {}

            // Reached from finger swipes and from nextButton's swipe() alike.
            override fun onCardSwiped(direction: Direction) {
                // Stop the current audio if any
                audioPlayer.stop()

                // Go forward
                quizViewModel.advance()
            }

            override fun onCardRewound() {
                // Stop the current audio if any
                audioPlayer.stop()

                // Go backwards
                quizViewModel.retreat()
            }
        })
        // Three cards show from the bottom, each offset by 8 and scaled by 0.94 relative to the
        // one above. A drag ratio of 0.1 counts as a swipe to the left, right or top. Programmatic
        // swipes leave upward in 400 ms, accelerating, and rewinds come back from the bottom in
        // 600 ms, decelerating.
        manager.apply {
            setStackFrom(StackFrom.Bottom)
            setVisibleCount(3)
            setTranslationInterval(8.0f)
            setScaleInterval(0.94f)
            setSwipeThreshold(0.1f)
            setMaxDegree(20.0f)
            setDirections(listOf(Direction.Left, Direction.Right, Direction.Top))
            setSwipeAnimationSetting(SwipeAnimationSetting.Builder()
                .setDirection(Direction.Top)
                .setDuration(400)
                .setInterpolator(AccelerateInterpolator())
                .build())
            setRewindAnimationSetting(RewindAnimationSetting.Builder()
                .setDirection(Direction.Bottom)
                .setDuration(600)
                .setInterpolator(DecelerateInterpolator())
                .build())
        }
        binding.introductionCardsView.layoutManager = manager
        // No item animator on the card stack, leaving card motion to the stack's own swipe and
        // rewind animations.
        binding.introductionCardsView.itemAnimator = null
        attach(this)

        // Clear the introduction adapter
        cardsAdapter = null

        // Set up the questions list
        binding.questionsRecycler.apply {
            // Horizontal list moved only by questionIndex; touches on it are reported through
            // RecyclerTouchListener, whose onTouch calls autoAdvance.
            layoutManager = CustomLinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            // disable item animations to remove fade effect
            itemAnimator = null
            setHasFixedSize(true)

            setOnTouchListener(object : RecyclerTouchListener(requireContext()) {
                override fun onTouch() {
                    autoAdvance()
                }
            })

            // The field survives view recreation, so the old adapter is dropped here and rebuilt
            // from state.
            questionsAdapter = null
        }
    }

    /**
     * Checks run in order and the first match wins. From the first question of a quiz with intro
     * cards it restarts into the intro; inside the intro past the first card it steps back one
     * card; with unanswered cards it asks before quitting; otherwise it closes the activity with
     * the quiz close animation. Example: intro mode at cardIndex 2 retreats to 1, while cardIndex
     * 0 falls through to the quit check.
     */
    private fun handleBackNavigation() {
        val state = quizViewModel.state.value

        if (state.cards.isNotEmpty() && !state.introMode && state.questionIndex == 0) {
            restartQuiz()
            return
        }

        if (state.introMode && state.cardIndex != 0) {
            quizViewModel.retreat()
            return
        }

        if (state.unansweredCards.isNotEmpty()) {
            showQuitDialog()
            return
        }

        binding.root.hideKeyboard()
        requireActivity().finish()
        requireActivity().overridePendingTransition(R.anim.quiz_close_enter, R.anim.quiz_close_exit)
    }

    /**
     * Collects state only while the view is at least STARTED; repeatOnLifecycle cancels both inner
     * collectors on stop and relaunches them on each return to STARTED.
     */
    private fun observeViewModel() = viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            quizViewModel.state.onEach { state ->
                if (cardsAdapter == null && state.cards.isNotEmpty() || state.answerStatus is AnswerStatus.Ready) {
                    // Because && binds tighter than ||, this runs when no cards adapter exists and
                    // cards are present, and also on every emission whose answer status is Ready.
                    // Each run builds a new adapter from the current cards, ruby and audio
                    // settings.
                    cardsAdapter = IntroductionCardsAdapter(
                        state.cards,
                        quizViewModel.language.id,
                        quizViewModel.isRubyVisible,
                        state.audioEnabled,
                        ::onIntroductionAiAskQuestionButtonClick,
                        ::onIntroductionAiAudioButtonClick
                    )
                    binding.introductionCardsView.adapter = cardsAdapter
                }

                // Rebuilt only after resetVisibleAnswer or setUpViews has nulled the field. Ruby,
                // audio and conjugation settings are read at creation; later ruby changes reach it
                // through its isRubyVisible.
                if (questionsAdapter == null && state.questions.isNotEmpty()) {
                    // Create the adapter once
                    questionsAdapter = QuestionsAdapter(
                        state.questions,
                        quizViewModel.language.id,
                        quizViewModel.isRubyVisible,
                        quizViewModel.isAudioEnabled,
                        quizViewModel.language.conjugations,
                        ::onAnswer,
                        ::onSkip,
                        ::onMicPermissionRequest,
                        ::onConjugationButtonClick
                    )
                    binding.questionsRecycler.adapter = questionsAdapter
                }

                // The max is set before the progress so the value is measured against the current
                // total.
                binding.progressIndicator.max = state.progressMax
                updateProgress(state.progress)
                // Intro views and question list follow state directly, and the button pairs swap
                // at the ends: on the first card skip shows and previous hides, and on the last
                // card continue shows and next hides.
                binding.introductionCardsView.isVisible = state.introMode
                binding.introductionButtons.isVisible = state.introMode
                binding.questionsRecycler.isVisible = state.questionsVisible
                binding.nextButton.isVisible = !state.isLast
                binding.previousButton.isVisible = !state.isFirst
                binding.skipIntroductionButton.isVisible = state.isFirst
                binding.continueButton.isVisible = state.isLast

                // The stack is scrolled only when its top card differs from cardIndex, so a swipe
                // or rewind that already moved the stack causes no second jump; an out-of-range
                // index is ignored.
                if (state.cardIndex < state.cards.size) {
                    val manager = binding.introductionCardsView.layoutManager as? CardStackLayoutManager

                    if (manager?.topPosition != state.cardIndex) {
                        binding.introductionCardsView.scrollToPosition(state.cardIndex)
                    }
                }

                // Each emission with a valid questionIndex jumps the list there, rebinds every
                // question item, refreshes the eye button for the current question and queues the
                // in-item scroll.
                if (state.questionIndex < state.questions.size) {
                    binding.questionsRecycler.scrollToPosition(state.questionIndex)
                    questionsAdapter?.notifyItemRangeChanged(0, state.questions.size)
                    updateEyeButton()
                    updateProgressAndScroll()
                }

                if (state.finishRequested && finishDialog?.isShowing != true) {
                    showFinishDialog()
                }

                // These checks run on every emission. The finish dialog is shown once while it is
                // open, and help opens once each time the flag becomes set.
                if (state.helpRequested && !helpOpened) {
                    openHelp()
                }
                // Recording the flag after the check opens help only on a false-to-true change.
                // Example: emissions false, true, true, false, true open help twice.
                helpOpened = state.helpRequested
            }.launchIn(this)

            // Only changes of pendingAudio trigger playback. The pair holds the clip bytes and the
            // view to mark, and because ByteArray compares by identity, a new array with the same
            // bytes still counts as a change. A null value plays nothing.
            quizViewModel.state.map { it.pendingAudio }
                .distinctUntilChanged()
                .onEach { pendingAudio ->
                    if (pendingAudio != null) {
                        playAudio(pendingAudio.first, pendingAudio.second)
                    }
                }
                .launchIn(this)
        }
    }

    /**
     * Mirrors the explanation state onto the open wrong-answer popup; with no popup the local
     * binding is null and every update is skipped.
     */
    private fun observeViewModelExplanation() = viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            quizViewModel.state.map { it.explanation }.distinctUntilChanged().onEach { explanation ->
                val binding = dialogBinding

                // Each state sets all four views, so nothing from a prior state remains: Idle
                // hides everything, Loading shows only the progress, Content shows the text, and
                // Error shows the error string with the retry button.
                when (explanation) {
                    is ExplanationState.Idle -> {
                        binding?.explanationProgress?.isGone = true
                        binding?.explanationText?.isGone = true
                        binding?.explanationText?.text = null
                        binding?.retryButton?.isVisible = false
                    }
                    is ExplanationState.Loading -> {
                        binding?.explanationProgress?.isVisible = true
                        binding?.explanationText?.isGone = true
                        binding?.explanationText?.text = null
                        binding?.retryButton?.isVisible = false
                    }
                    is ExplanationState.Content -> {
                        binding?.explanationProgress?.isGone = true
                        binding?.explanationText?.isVisible = true
                        binding?.explanationText?.text = explanation.text
                        binding?.retryButton?.isVisible = false
                    }
                    is ExplanationState.Error -> {
                        binding?.explanationProgress?.isGone = true
                        binding?.explanationText?.isVisible = true
                        binding?.explanationText?.text = getString(R.string.explanation_error)
                        binding?.retryButton?.isVisible = true
                    }
                }
            }.launchIn(this)
        }
    }

    /**
     * Ruby takes priority: a language with ruby always gets the eye button as a ruby toggle,
     * whatever the question. Otherwise a question whose translation is TOGGLE gets a translation
     * switch. Otherwise the button becomes invisible, keeping its space, and loses its listener
     * and description.
     */
    private fun updateEyeButton() {
        val language = quizViewModel.language
        val question = quizViewModel.state.value.currentQuestion

        when {
            language.ruby != null -> {
                binding.eyeButton.isVisible = true
                binding.eyeButton.contentDescription = getString(R.string.ruby_toggle_description, language.ruby)
                // Ruby visibility is stored on the view model and pushed to both adapters, so
                // intro cards and questions switch together and later popups format with it.
                binding.eyeButton.setOnClickListener {
                    binding.eyeButton.toggle()
                    quizViewModel.isRubyVisible = binding.eyeButton.isChecked
                    cardsAdapter?.isRubyVisible = quizViewModel.isRubyVisible
                    questionsAdapter?.isRubyVisible = quizViewModel.isRubyVisible
                }
                // The checked state is restored from the view model on each refresh; the
                // translation branch below leaves the current checked state as it is.
                binding.eyeButton.isChecked = quizViewModel.isRubyVisible
            }
            question?.showTranslation == TranslationVisibility.TOGGLE -> {
                binding.eyeButton.isVisible = true
                binding.eyeButton.contentDescription = getString(R.string.translation_toggle_description)
                binding.eyeButton.setOnClickListener {
                    binding.eyeButton.toggle()
                    questionsAdapter?.isTranslationVisible = binding.eyeButton.isChecked
                }
            }
            else -> {
                binding.eyeButton.isInvisible = true
                binding.eyeButton.contentDescription = null
                binding.eyeButton.setOnClickListener(null)
            }
        }
    }

    /**
     * Records the result on the view model before opening the matching popup.
     */
    private fun onAnswer(card: Question, isCorrect: Boolean, userAnswer: String, hintText: String?) {
        quizViewModel.setAnswerResult(isCorrect)

        if (isCorrect) {
            showCorrectAnswer(card)
        } else {
            showWrongAnswer(card, userAnswer, hintText)
        }
    }

    /**
     * Called for touches on the question list: on the first question of a quiz with intro cards it
     * restarts back into the intro; in every other case a touch does nothing here.
     */
    private fun autoAdvance() {
        val state = quizViewModel.state.value

        if (state.cards.isNotEmpty() && !state.introMode && state.questionIndex == 0) {
            restartQuiz()
        }
    }

    /**
     * Back-button path: unlike system back, it never restarts or steps back through cards; it only
     * asks to quit when unanswered cards remain, or otherwise closes the activity.
     */
    private fun handleNextOrQuit() {
        val state = quizViewModel.state.value

        if (state.unansweredCards.isNotEmpty()) {
            showQuitDialog()
        } else {
            binding.root.hideKeyboard()
            requireActivity().finish()
            requireActivity().overridePendingTransition(R.anim.quiz_close_enter, R.anim.quiz_close_exit)
        }
    }

    /**
     * Clearing the cards adapter first makes the next emission with cards build a fresh stack for
     * the restarted quiz.
     */
    private fun restartQuiz() {
        cardsAdapter = null
        quizViewModel.restart()
    }

    /**
     * Plays the wrong sound when tracking is on, stops audio and hides the keyboard, then shows a
     * popup whose content is filled in after show(). Answer text goes through formatSentence, then
     * formatText, and the translation row shows only when a translation exists. Both dismissing
     * and cancelling the popup run dismissAnswerDialog.
     */
    private fun showWrongAnswer(card: Question, userAnswer: String, hintText: String?) {
        // Answer feedback for a wrong answer
        if (quizViewModel.shouldTrack) {
            tracker.trackResult(R.raw.tracker_wrong)
        }

        // Stop any play sound if necessary
        audioPlayer.stop()

        // Dismiss the keyboard at the same time
        binding.root.hideKeyboard()

        // Create the dialog on this context
        val dialog = DialogWrongAnswerBinding.inflate(LayoutInflater.from(requireContext()))
        Popup.Builder(requireContext())
            .setContentView(dialog.root)
            .setOnDismissListener { _, _ -> dismissAnswerDialog() }
            .setOnCancelListener { dismissAnswerDialog() }
            .setBackgroundColor(requireContext().getColor(R.color.tooltip_background))
            .setDimAmount(0.01f)
            .build()
            .show()
        // Picks a random title from the string array for each wrong answer.
        dialog.titleText.text = resources.getStringArray(R.array.wrong_titles).random()
        dialog.answerText.text = card.sentence.formatSentence().formatText()
        dialog.answerText.applyLanguageFont(quizViewModel.language.id)
        dialog.answerTranslation.text = card.translation.orEmpty().formatText()
        dialog.answerTranslationLayout.isVisible = card.translation != null
        // Tapping the answer replays it only when audio is on and NotificationChecker reports
        // enabled; unlike the correct popup, nothing plays automatically.
        dialog.answerText.setOnClickListener {
            if (quizViewModel.isAudioEnabled && NotificationChecker.isEnabled(requireContext())) {
                playAnswerAudio(card, dialog.answerText)
            }
        }

        // Display a hint if available, otherwise show the explanation option
        if (!hintText.isNullOrEmpty()) {
            dialog.hintText.text = hintText.formatSentence().formatText()
            dialog.hintText.applyLanguageFont(quizViewModel.language.id)
            dialog.hintButton.isVisible = true
            // Toggles between the answer and hint panels: with the hint closed, a tap hides the
            // answer, shows the hint and relabels the button to hide; a second tap reverses all
            // three.
            dialog.hintButton.setOnClickListener {
                val isOpen = dialog.hintLayout.isVisible
                val isOpening = !isOpen
                dialog.answerLayout.isVisible = isOpen
                dialog.hintLayout.isVisible = isOpening
                dialog.hintButton.text = if (isOpening) getString(R.string.hide) else getString(R.string.show_hint)
            }
        } else if (quizViewModel.hasExplanation) {
            dialog.explanationText.applyLanguageFont(quizViewModel.language.id)
            dialog.explanationButton.isVisible = true
            dialog.explanationButton.setOnClickListener {
                // Without access, the tap navigates to the purchase screen with the QUIZ_WHY_WRONG
                // reason and the panels stay as they are.
                if (quizViewModel.requiresPurchase) {
                    findNavController().navigateSafely(LessonNavDirections.purchase(PurchaseReason.QUIZ_WHY_WRONG))
                } else {
                    // Requests an explanation for the user's answer on every tap, closing taps
                    // included, then toggles the answer and explanation panels the same way as the
                    // hint button.
                    quizViewModel.requestExplanation(userAnswer)

                    val isOpen = dialog.explanationLayout.isVisible
                    val isOpening = !isOpen
                    dialog.answerLayout.isVisible = isOpen
                    dialog.explanationLayout.isVisible = isOpening
                    dialog.explanationButton.text =
                        if (isOpening) getString(R.string.hide) else getString(R.string.show_explanation)
                }
            }

            // Retry repeats the request; the explanation observer shows this button only in the
            // Error state.
            dialog.retryButton.setOnClickListener {
                quizViewModel.requestExplanation(userAnswer)
            }
        }

        // Stored last, after the popup is already showing; the explanation observer reaches this
        // popup only through this field.
        dialogBinding = dialog
    }

    /**
     * Builds the same kind of popup as for a wrong answer, with a random correct title and the
     * correct sound when tracking, but without stopping audio first. It plays the answer once
     * automatically except for pairing questions, and the answer text replays it on tap.
     */
    private fun showCorrectAnswer(card: Question) {
        val language = quizViewModel.language

        // Answer feedback for a correct answer
        if (quizViewModel.shouldTrack) {
            tracker.trackResult(R.raw.tracker_correct)
        }

        // Dismiss the keyboard at the same time
        binding.root.hideKeyboard()

        // Create the dialog on this context
        val dialog = DialogAnswerBinding.inflate(LayoutInflater.from(requireContext()))
        Popup.Builder(requireContext())
            .setContentView(dialog.root)
            .setOnDismissListener { _, _ -> dismissAnswerDialog() }
            .setOnCancelListener { dismissAnswerDialog() }
            .setBackgroundColor(requireContext().getColor(R.color.tooltip_background))
            .setDimAmount(0.01f)
            .build()
            .show()
        dialog.titleText.text = resources.getStringArray(R.array.correct_titles).random()
        dialog.answerText.text = card.sentence.formatSentence().formatText()
        dialog.answerText.applyLanguageFont(language.id)
        dialog.answerTranslation.text = card.translation.orEmpty().formatText()
        dialog.answerTranslationLayout.isVisible = card.translation != null
        if (quizViewModel.isAudioEnabled && NotificationChecker.isEnabled(requireContext())) {
            // Pairing questions are not played automatically
            if (card !is PairingQuestion) {
                playAnswerAudio(card, dialog.answerText)
            }
        }
        dialog.answerText.setOnClickListener {
            if (quizViewModel.isAudioEnabled && NotificationChecker.isEnabled(requireContext())) {
                playAnswerAudio(card, dialog.answerText)
            }
        }
    }

    /**
     * Plays the question's audio URLs and passes each checked-state update from the player to the
     * answer view.
     */
    private fun playAnswerAudio(card: Question, answerView: Checkable) {
        audioPlayer.playUrls(
            context = requireContext(),
            urls = card.audioUrls,
            reset = { answerView.isChecked = it }
        )
    }

    /**
     * The view model receives the clip text and the view; audio that then reaches pendingAudio is
     * played by playAudio.
     */
    private fun onIntroductionAiAudioButtonClick(audioText: String, checkView: CheckableImageView) {
        quizViewModel.playClip(audioText, checkView)
    }

    /**
     * Each playing-state change sets the view's checked state and re-enables it, and a not-playing
     * report calls the view model's stopAudio; a failure shows a short toast instead.
     */
    private fun playAudio(bytes: ByteArray, checkView: CheckableImageView) {
        // Play the audio and mirror its playing state on the view
        audioPlayer.play(requireContext(), bytes, { isPlaying ->
            checkView.isChecked = isPlaying
            checkView.isEnabled = true

            if (!isPlaying) {
                quizViewModel.stopAudio()
            }
        }, {
            // Show that we had an error if playback failed
            Toast.makeText(context, R.string.quiz_audio_error, Toast.LENGTH_SHORT).show()
        })
    }

    /**
     * Returns true only when the microphone is already granted; otherwise starts the request and
     * returns false, and the outcome arrives later in onMicPermissionResult.
     */
    private fun onMicPermissionRequest(): Boolean {
        return if (micPermission.isGranted()) {
            true
        } else {
            // Launch the request
            micPermission.launchRequest()

            // Not granted yet
            false
        }
    }

    /**
     * A dialog appears only after a denial for which a rationale should be shown; a grant, or a
     * denial without rationale, does nothing. Allow dismisses the dialog and calls request()
     * again, and cancel only dismisses it.
     */
    private fun onMicPermissionResult(isGranted: Boolean, shouldShowRationale: Boolean) {
        if (isGranted || !shouldShowRationale) return

        val binding = DialogConfirmBinding.inflate(layoutInflater)
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setView(binding.root)
            .show()
        binding.titleText.isVisible = false
        binding.messageText.text = getString(R.string.mic_permission_message)
        binding.positiveButton.text = getString(R.string.mic_permission_allow)
        binding.positiveButton.setOnClickListener {
            dialog.dismiss()
            micPermission.request()
        }
        binding.negativeButton.text = getString(R.string.mic_permission_cancel)
        binding.negativeButton.setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * The two-argument setProgress, available from API 24, animates the change. Animation is
     * skipped when progress is 0, so a reset jumps straight to empty, and older devices set the
     * value without animation.
     */
    private fun updateProgress(progress: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.progressIndicator.setProgress(progress, progress != 0)
        } else {
            binding.progressIndicator.setProgress(progress)
        }
    }

    /**
     * Posted to the list so it runs after the pending scrollToPosition has laid out the row;
     * before that, findViewHolderForAdapterPosition can return null and nothing scrolls. The index
     * is captured now, not when the post runs.
     */
    private fun updateProgressAndScroll() {
        val state = quizViewModel.state.value
        if (!state.questionsVisible) return
        val newPosition = state.questionIndex

        binding.questionsRecycler.post {
            scrollToCard(newPosition)
        }
    }

    /**
     * Only a found QuestionsAdapter.ViewHolder is scrolled; a missing or other holder is ignored.
     */
    private fun scrollToCard(index: Int) {
        // Auto scroll the view
        val holder = binding.questionsRecycler.findViewHolderForAdapterPosition(index)

        if (holder is QuestionsAdapter.ViewHolder) {
            questionsAdapter?.scrollTo(holder)
        }
    }

    /**
     * Confirm closes the quiz the same way as the other exit paths; the outer binding is named
     * explicitly because the local dialog binding shadows it.
     */
    private fun showQuitDialog() {
        val binding = DialogConfirmBinding.inflate(layoutInflater)
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setView(binding.root)
            .show()
        binding.titleText.text = getString(R.string.quit_quiz_title)
        binding.messageText.text = getString(R.string.quit_quiz_message)
        binding.positiveButton.text = getString(R.string.quit_quiz_confirm)
        binding.positiveButton.setOnClickListener {
            dialog.dismiss()
            this@LessonQuizFragment.binding.root.hideKeyboard()
            requireActivity().finish()
            requireActivity().overridePendingTransition(R.anim.quiz_close_enter, R.anim.quiz_close_exit)
        }
        binding.negativeButton.text = getString(R.string.quit_quiz_cancel)
        binding.negativeButton.setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * The dialog is not cancelable, so only its buttons close it. Confirm sets retry to true;
     * cancel sets it to false and drops the questions adapter through resetVisibleAnswer, so the
     * next emission rebuilds the list.
     */
    private fun showFinishDialog() {
        val binding = DialogConfirmBinding.inflate(layoutInflater)
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setView(binding.root)
            .setCancelable(false)
            .show()
        // Kept so the observer can tell whether the dialog is still showing.
        finishDialog = dialog
        binding.titleText.text = getString(R.string.finish_quiz_title)
        binding.messageText.text = getString(R.string.finish_quiz_message)
        binding.positiveButton.text = getString(R.string.finish_quiz_confirm)
        binding.positiveButton.setOnClickListener {
            dialog.dismiss()
            quizViewModel.setRetry(true)
        }
        binding.negativeButton.text = getString(R.string.finish_quiz_cancel)
        binding.negativeButton.setOnClickListener {
            dialog.dismiss()
            quizViewModel.setRetry(false)
            resetVisibleAnswer()
        }
    }

    /**
     * Opens the conjugation screen for the referenced word and type at the user's conjugation
     * level.
     */
    private fun onConjugationButtonClick(reference: ConjugationReference) {
        findNavController().navigateSafely(
            LessonNavDirections.conjugation(
                reference.word,
                reference.type,
                quizViewModel.user.conjugationLevel
            )
        )
    }

    /**
     * Gated by purchase like the explanation button, here with the LESSON_INTRODUCTION_AI reason;
     * with access it calls openAskQuestion(this).
     */
    private fun onIntroductionAiAskQuestionButtonClick() {
        if (quizViewModel.requiresPurchase) {
            findNavController().navigateSafely(LessonNavDirections.purchase(PurchaseReason.LESSON_INTRODUCTION_AI))
        } else {
            openAskQuestion(this)
        }
    }

    private fun onSkip() {
        quizViewModel.skip()
    }

    private fun openHelp() {
        findNavController().navigateSafely(LessonNavDirections.help())
    }

    /**
     * Receives an asked question: the previous chat is cleared before the new question is set, and
     * then the AI screen is opened.
     */
    override fun onQuestionAsked(question: String) {
        quizViewModel.clearChat()
        quizViewModel.setAskQuestion(question)
        findNavController().navigateSafely(LessonNavDirections.askAi())
    }

    /**
     * Nulls the adapter field without detaching it from the list; a new adapter is built on the
     * next emission with questions.
     */
    private fun resetVisibleAnswer() {
        questionsAdapter = null
        quizViewModel.clearVisibleAnswer()
    }

    /**
     * Runs on both dismiss and cancel of an answer popup: stops audio, clears the answer on the
     * view model and drops the popup binding so explanation updates stop reaching it.
     */
    private fun dismissAnswerDialog() {
        audioPlayer.stop()
        quizViewModel.clearAnswer()
        dialogBinding = null
    }

    /**
     * Works on a SpannableStringBuilder copy: ruby spans are applied according to the current ruby
     * setting, and JapaneseFormatter runs only when ruby is visible.
     */
    private fun CharSequence.formatSentence() = SpannableStringBuilder(this).apply {
        val showRuby = quizViewModel.isRubyVisible
        RubyStyle.apply(this, showRuby)
        if (showRuby) JapaneseFormatter.format(this)
    }

    /**
     * Applies pitch, accent and furigana spans, in that order, to a copy of the text; answers pass
     * through formatSentence first, while translations use this alone.
     */
    private fun CharSequence.formatText() = SpannableStringBuilder(this).apply {
        PitchStyle.apply(this)
        AccentStyle.apply(this)
        FuriganaStyle.apply(this)
    }
}
