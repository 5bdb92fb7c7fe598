/*
 * Runs a quiz over one section, picked by the course, category and section ids in the navigation
 * arguments. Introduction cards are shown first in a swipeable card stack, then the section's
 * questions one at a time in a horizontal list. Each answer opens a correct or wrong dialog, and
 * closing it moves on to the next question; after the last one a score screen appears. Finishing
 * from that screen saves section completion, adds a spaced-repetition review and returns
 * RESULT_OK. The shared state is language, section, questions, missedQuestions, currentProgress
 * and hasCorrectAnswer; most helpers call checkNotNull on language or section, so they must run
 * only after loadLanguage has set both.
 */
package com.evvalio.ui.quiz

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.speech.SpeechRecognizer
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.Checkable

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager

import com.evvalio.databinding.CorrectAnswerDialogBinding
import app.binding.FooterBinding
import com.evvalio.databinding.FragmentQuizBinding
import com.evvalio.databinding.WrongAnswerDialogBinding
import gesture.SwipeTouchListener
import app.ai.AppPreferences
import app.quiz2.QuestionAdapter
import app.quiz.CardAdapter
import app.quiz.QuizFragmentArgs
import app.res.AnimRes
import app.res.AppStrings
import app.res.RawIds
import app.res.ColorRes
import app.res.DrawableRes
import app.res.LayoutIds
import res.MessageArrays
import app.spans.BoldSpan
import app.spans.ItalicSpan
import app.spans.PaddingSpan
import app.spans.RubySpan
import app.spans.UnderlineMarkSpan
import app.util.AudioPlayer
import app.util.KeyboardHelper
import app.util.LanguageFont
import app.util.NetworkUtils
import util.PermissionRequester
import util.SoundEffects
import util.TimeUtils

import by.kirich1409.viewbindingdelegate.viewBinding

import com.evvalio.Bunpo
import com.evvalio.model.course.BigMultipleChoiceQuestion
import com.evvalio.model.course.ConjugationReference
import com.evvalio.model.course.DictationQuestion
import com.evvalio.model.course.DragDropQuestion
import com.evvalio.model.course.Introduction
import com.evvalio.model.course.Language
import com.evvalio.model.course.MultipleChoiceQuestion
import com.evvalio.model.course.PairingQuestion
import com.evvalio.model.course.Question
import com.evvalio.model.course.Section
import com.evvalio.model.course.SpeakingQuestion
import com.evvalio.model.course.TranslationVisibility
import com.evvalio.model.course.TypingQuestion
import com.evvalio.model.user.CompletedCategory
import com.evvalio.model.user.CompletedSection
import com.evvalio.model.user.Location
import com.evvalio.model.user.MyCourse
import com.evvalio.model.user.Review
import com.evvalio.model.user.ReviewManager
import com.evvalio.model.user.SrsLevel
import com.evvalio.model.user.SrsQuestion
import com.evvalio.receiver.NotificationBroadcastReceiver
import com.evvalio.view.CustomLinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackListener
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.RewindAnimationSetting
import com.yuyakaido.android.cardstackview.StackFrom
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting
import dialog.AppDialog

/**
 * Card stack callbacks from the introduction view land in the onCard* overrides, which move the
 * progress bar and switch to the questions after the last card.
 */
class QuizFragment : Fragment(LayoutIds.fragmentQuiz), CardStackListener {

    private val languageRepository = Bunpo.instance.languageRepository
    private val userStore = Bunpo.instance.userRepository
    private val speechSettings = Bunpo.instance.settingRepository
    private val analytics = Bunpo.instance.analyticsRepository
    private val navArgs by navArgs<QuizFragmentArgs>()
    private val soundEffects = SoundEffects()
    private var introductions: List<Introduction> = emptyList()
    /**
     * Replaced as a whole when a retry starts and when speaking questions are removed, so the
     * index passed around always refers to the current list and its adapter.
     */
    private var questions: List<Question> = emptyList()
    /**
     * Gets one entry per wrong answer. The score is counted from its size, and the "review errors"
     * retry uses it as its question list.
     */
    private val missedQuestions = mutableListOf<Question>()
    /**
     * Once any answer is correct, both back and the close icon show a confirmation dialog instead
     * of leaving at once.
     */
    private var hasCorrectAnswer: Boolean = false

    /**
     * Mirrors the progress bar value: swiped introduction cards plus answered or skipped
     * questions. Example: with 2 cards and 5 questions the bar max is 7, it reads 2 when the
     * questions start and 5 after three answers.
     */
    private var currentProgress = 0

    private val binding by viewBinding(FragmentQuizBinding::bind)

    /**
     * These four are null until setupListeners and setupQuestions create them, which is why the
     * callers use safe calls.
     */
    private var cardStackManager: CardStackLayoutManager? = null
    private var introductionAdapter: CardAdapter? = null
    private var questionLayoutManager: CustomLinearLayoutManager? = null
    private var questionAdapter: QuestionAdapter? = null
    private var language: Language? = null
    private var section: Section? = null

    /**
     * The grant or denial comes back through onMicPermissionResult; onMicPermissionRequest starts
     * the request.
     */
    private val micPermission = PermissionRequester.create(this, Manifest.permission.RECORD_AUDIO, ::onMicPermissionResult)

    override fun onDestroy() {
        super.onDestroy()
        // Frees the sounds loaded in onViewCreated, once the fragment itself is destroyed rather
        // than only its view.
        soundEffects.release()
    }

    override fun onPause() {
        super.onPause()
        // Stops any question audio so it does not keep playing while the screen is not in front.
        AudioPlayer.getInstance().stopPlayback()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        soundEffects.load(requireContext(), listOf(RawIds.soundCorrect, RawIds.soundWrong))
        setupListeners()
        // Layout managers are attached in setupListeners before loadLanguage builds and attaches
        // the adapters.
        loadLanguage()
        // Bound to the view lifecycle, so the callback is dropped along with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBack()
            }
        })
    }

    /**
     * Closes the whole activity when there is no loaded language or the nav-arg ids match no
     * section, because the rest of the screen cannot work without both.
     */
    private fun loadLanguage() {
        val language = languageRepository.language
        this.language = language

        if (language == null)  {
            requireActivity().finish()
            return
        }

        val section = language.findSection(navArgs.courseId, navArgs.categoryId, navArgs.sectionId)
        this.section = section

        if (section == null) {
            requireActivity().finish()
            return
        }

        setupQuestions()
    }

    /**
     * Works out which question types this device can run right now, builds both adapters, and
     * sizes the progress bar for introductions plus questions. Dictation needs its setting and a
     * network; speaking also needs speech recognition on the device.
     */
    private fun setupQuestions() {
        val language = checkNotNull(this.language)
        val section = checkNotNull(this.section)

        val networkAvailable = NetworkUtils.isNetworkAvailable(requireContext())
        val canDictation = speechSettings.isDictationQuizEnabled && networkAvailable
        val canSpeaking = speechSettings.isSpeakingQuizEnabled && networkAvailable && SpeechRecognizer.isRecognitionAvailable(requireContext())

        // A question is dropped only when its type is unavailable. Example: dictation is enabled
        // but there is no network, so every DictationQuestion is removed while all the other types
        // stay.
        questions = section.findQuestions()
            .filterNot { question -> !canDictation && question is DictationQuestion }
            .filterNot { question -> !canSpeaking && question is SpeakingQuestion }
        introductions = section.introduction

        // One bar covers both phases, so swiped cards and answered questions add to the same
        // count.
        binding.progressBar.setMax(introductions.size + questions.size)

        introductionAdapter = CardAdapter(introductions, language.id, isFuriganaEnabled())
        binding.introductionCardsView.adapter = introductionAdapter

        val adapter = QuestionAdapter(
            questions,
            language.id,
            isFuriganaEnabled(),
            speechSettings.isSoundQuizAudio,
            language.conjugations,
            ::onAnswer,
            ::onSkip,
            ::onMicPermissionRequest,
            ::onConjugationButtonClick
        )
        questionAdapter = adapter
        binding.headerSection.recyclerView.adapter = adapter

        // With no introduction the questions are shown at once. Otherwise the card stack stays in
        // front until it is swiped through or skipped.
        if (introductions.isEmpty()) {
            startQuestions()
        }

        // While introductions are showing, schedulePrompt returns early because the question list
        // is hidden; startQuestions calls both of these again.
        updateEyeButton(0)
        schedulePrompt(0)
    }

    private fun setupListeners() {
        binding.imageView.setOnClickListener {
            exitQuiz()
        }
        binding.continueButton.setOnClickListener {
            startQuestions()
        }
        binding.skipIntroductionButton.setOnClickListener {
            startQuestions()
        }
        binding.previousButton.setOnClickListener {
            binding.introductionCardsView.rewind()
        }
        binding.nextButton.setOnClickListener {
            binding.introductionCardsView.swipe()
        }

        // The stack accepts swipes left, right and up. Swipes made with the next button fly upward
        // over 400 ms, and rewinds come back from the bottom over 600 ms.
        cardStackManager = CardStackLayoutManager(requireContext(), this).apply {
            setStackFrom(StackFrom.Bottom)
            setVisibleCount(3)
            setTranslationInterval(8.0f)
            setScaleInterval(0.94f)
            setSwipeThreshold(0.1f)
            setMaxDegree(20.0f)
            setDirections(listOf(Direction.Left, Direction.Right, Direction.Top))
            setSwipeAnimationSetting(
                SwipeAnimationSetting
                    .Builder()
                    .setDirection(Direction.Top)
                    .setDuration(200 * 2)
                    .setInterpolator(AccelerateInterpolator())
                    .build()
            )
            setRewindAnimationSetting(
                RewindAnimationSetting
                    .Builder()
                    .setDirection(Direction.Bottom)
                    .setDuration(200 * 3)
                    .setInterpolator(DecelerateInterpolator())
                    .build()
            )
        }
        binding.introductionCardsView.layoutManager = cardStackManager
        binding.introductionCardsView.itemAnimator = null

        questionLayoutManager = CustomLinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        val headerSection = binding.headerSection
        headerSection.recyclerView.run {
            layoutManager = questionLayoutManager
            itemAnimator = null
            setHasFixedSize(true)
            // Swiping on the question list goes back to the introduction, but only while the first
            // question is the first one visible.
            setOnTouchListener(object : SwipeTouchListener(requireContext()) {
                override fun onSwipe() {
                    showIntroIfAtTop()
                }
            })
        }
    }

    // Runs once the question list has laid out the item at the given index.
    private fun schedulePrompt(index: Int) {
        // Nothing to prompt while the introduction or the result screen is in front.
        if (binding.questionsLayout.visibility != View.VISIBLE) {
            return
        }
        // Posted, so that the view holder can be looked up after the next layout pass. If the
        // holder is not yet a QuestionAdapter.QuestionViewHolder, no prompt is shown.
        binding.headerSection.recyclerView.post {
            val holder = binding.headerSection.recyclerView.findViewHolderForAdapterPosition(index)
            if (holder is QuestionAdapter.QuestionViewHolder) {
                questionAdapter?.showKeyboardForAnswer(requireActivity(), holder, index)
            }
        }
    }

    /**
     * Plays the wrong-answer sound if the pref allows it (default on), stops question audio, hides
     * the keyboard and opens the dialog. The dialog's views are filled in after show(), through
     * the same binding.
     */
    private fun showWrongAnswerDialog(question: Question, index: Int, hint: String?) {
        val language = checkNotNull(this.language)

        val navPrefs = AppPreferences.instance
        if (navPrefs.getBooleanOrDefault("pref_sound_effect", true)) {
            soundEffects.play(RawIds.soundWrong)
        }

        AudioPlayer.getInstance().stopPlayback()

        KeyboardHelper.hide(requireActivity())

        val view: WrongAnswerDialogBinding = WrongAnswerDialogBinding.inflate(LayoutInflater.from(requireContext()))
        // Both ways of closing the dialog call advanceQuestion with the answered index, so leaving
        // it moves on to index + 1.
        val builder = AppDialog.Builder(requireContext())
            .setView(view.root)
            .setOnDismissListener { _, _ ->
                advanceQuestion(index)
            }
            .setOnClickListener {
                advanceQuestion(index)
            }
            .setBackgroundColor(requireContext().getColor(ColorRes.dialogColor))
            .setDimAmount(0.01f)
        builder.build().show()

        val messageArray = resources.getStringArray(MessageArrays.wrongMessages)
        val message = messageArray.random()
        view.messageText.text = message
        view.answerText.setText(buildStyledText(buildFuriganaText(question.sentence)))
        LanguageFont.applyFont(view.answerText, language.id)
        view.answerTranslationText.setText(buildStyledText(question.translation ?: ""))
        // The translation row is hidden only when translation is null; an empty translation still
        // shows its row.
        view.answerTranslationLayout.visibility = question.translation?.let { View.VISIBLE } ?: View.GONE

        // Read from AppPreferences at the moment the dialog opens, and passed to the tap handler
        // as it stood then.
        val speakQuestions = navPrefs.getBooleanOrDefault("pref_sound_quiz_audio", true)
        view.answerText.setOnClickListener {
            onWrongSpeakClick(speakQuestions, question, view)
        }
        // The hint button appears only for a non-null, non-empty hint; onHintToggleClick then
        // swaps the answer view and the hint view in the same space.
        if (hint != null && hint.isNotEmpty()) {
            view.hintText.setText(buildStyledText(buildFuriganaText(hint)))
            LanguageFont.applyFont(view.hintText, language.id)
            view.hintButton.visibility = View.VISIBLE
            view.hintButton.setOnClickListener {
                onHintToggleClick(view)
            }
        }
    }

    /**
     * Builds the same way as the wrong-answer dialog, but also plays the sentence audio by itself
     * when audio is allowed and there is a network.
     */
    private fun showCorrectAnswerDialog(question: Question, index: Int) {
        val language = checkNotNull(this.language)

        val navPrefs = AppPreferences.instance
        if (navPrefs.getBooleanOrDefault("pref_sound_effect", true)) {
            soundEffects.play(RawIds.soundCorrect)
        }

        KeyboardHelper.hide(requireActivity())

        val view: CorrectAnswerDialogBinding = CorrectAnswerDialogBinding.inflate(LayoutInflater.from(requireContext()))
        val builder = AppDialog.Builder(requireContext())
            .setView(view.root)
            .setOnDismissListener { _, _ ->
                advanceQuestion(index)
            }
            .setOnClickListener {
                advanceQuestion(index)
            }
            .setBackgroundColor(requireContext().getColor(ColorRes.dialogColor))
            .setDimAmount(0.01f)
        builder.build().show()

        val messageArray = resources.getStringArray(MessageArrays.correctMessages)
        val message = messageArray.random()
        view.messageText.text = message
        view.answerText.setText(buildStyledText(buildFuriganaText(question.sentence)))
        LanguageFont.applyFont(view.answerText, language.id)
        view.answerTranslationText.setText(buildStyledText(question.translation ?: ""))
        view.answerTranslationLayout.visibility = question.translation?.let { View.VISIBLE } ?: View.GONE

        val speakQuestions = navPrefs.getBooleanOrDefault("pref_sound_quiz_audio", true)
        if (speakQuestions && NetworkUtils.isNetworkAvailable(requireContext())) {
            // Pairing questions are left out of autoplay; tapping the answer still plays their
            // list of clips through onCorrectSpeakClick.
            if (question !is PairingQuestion) {
                playAudio(question, view.answerText)
            }
        }

        view.answerText.setOnClickListener {
            onCorrectSpeakClick(speakQuestions, question, view)
        }
    }

    /**
     * Always false for a language without ruby, whatever the pref; otherwise the pref decides, and
     * it is on by default.
     */
    private fun isFuriganaEnabled(): Boolean {
        val language = checkNotNull(this.language)
        return language.ruby != null && AppPreferences.instance.getBooleanOrDefault("pref_user_ishurigana", true)
    }

    /**
     * RubySpan.applyRuby runs in both cases with the flag. Padding spans are added only when the
     * readings are shown.
     */
    private fun buildFuriganaText(sequence: CharSequence): SpannableStringBuilder {
        val isFurigana = isFuriganaEnabled()
        val span = SpannableStringBuilder(sequence).apply {
            RubySpan.applyRuby(this, isFurigana)
            if (isFurigana) {
                PaddingSpan.apply(this)
            }
        }
        return span
    }

    /**
     * The when has no else branch, so it compiles only while these seven cases cover every
     * Question subtype; a new subtype needs its own case here. Pairing questions give their own
     * list, all others a one-item list.
     */
    private fun playAudio(question: Question, checkable: Checkable) {
        val allUrls = when (question) {
            is MultipleChoiceQuestion -> listOf(question.polly)
            is BigMultipleChoiceQuestion -> listOf(question.polly)
            is DragDropQuestion -> listOf(question.polly)
            is PairingQuestion -> question.polly
            is DictationQuestion -> listOf(question.polly)
            is TypingQuestion -> listOf(question.polly)
            is SpeakingQuestion -> listOf(question.polly)
        }

        // The checkable answer view is set checked or unchecked with the flag passed to
        // readyListener.
        AudioPlayer.getInstance().playUrlList(requireContext(), allUrls, readyListener = { complete ->
            checkable.setChecked(complete)
        })
    }

    /**
     * Underline, bold and italic spans are added one pass after another over the same builder.
     */
    private fun buildStyledText(sequence: CharSequence): SpannableStringBuilder {
        return SpannableStringBuilder(sequence).apply {
            UnderlineMarkSpan.apply(this)
            BoldSpan.apply(this)
            ItalicSpan.apply(this)
        }
    }

    /**
     * Back is handled in this order. First, from the first question it returns to the
     * introduction, if there is one. Then, on an introduction card other than the first, it
     * rewinds one card. Otherwise it leaves, asking first if any answer was correct. Example: on
     * the third card topPosition is 2, so back rewinds to the second card.
     */
    private fun handleBack() {
        val isIntroductionEmpty = introductions.isEmpty()
        if (!isIntroductionEmpty) {
            if (binding.questionsLayout.visibility == View.VISIBLE) {
                val layoutManager = questionLayoutManager
                if (layoutManager != null && layoutManager.findFirstVisibleItemPosition() == 0) {
                    showIntroduction()
                    return
                }
            }
        }

        if (binding.introductionCardsView.visibility == View.VISIBLE) {
            val layoutManager = cardStackManager
            // A missing manager is treated as "not on the first card", so back rewinds instead of
            // leaving.
            if (layoutManager == null || layoutManager.topPosition != 0) {
                binding.introductionCardsView.rewind()
                return
            }
        }

        if (hasCorrectAnswer) {
            showExitDialog()
            return
        }

        exitQuiz()
    }

    /**
     * Also used by the close icon, so it repeats the correct-answer check made in handleBack.
     */
    private fun exitQuiz() {
        if (hasCorrectAnswer) {
            showExitDialog()
            return
        }

        KeyboardHelper.hide(requireActivity())
        requireActivity().finish()
        requireActivity().overridePendingTransition(AnimRes.enterAnim, AnimRes.exitAnim)
    }

    /**
     * Progress goes back to 0 without animation; the card adapter is told its data changed so the
     * cards are bound again.
     */
    private fun showIntroduction() {
        binding.questionsLayout.visibility = View.GONE
        binding.introductionCardsView.visibility = View.VISIBLE
        binding.introductionButtons.visibility = View.VISIBLE

        setProgress(0, false)

        introductionAdapter?.notifyDataSetChanged()
    }

    private fun showIntroIfAtTop() {
        val layoutManager = questionLayoutManager
        if (layoutManager != null && layoutManager.findFirstVisibleItemPosition() == 0) {
            showIntroduction()
        }
    }

    /**
     * A correct answer marks the session so leaving needs confirmation. A wrong one is added to
     * missedQuestions before its dialog opens.
     */
    private fun onAnswer(question: Question, index: Int, isCorrect: Boolean, hint: String?) {
        if (isCorrect) {
            hasCorrectAnswer = true
            showCorrectAnswerDialog(question, index)
        } else {
            missedQuestions.add(question)
            showWrongAnswerDialog(question, index, hint)
        }
    }

    /**
     * Skipping goes straight to advanceQuestion without touching missedQuestions, so the score
     * counts a skipped question the same as a correct one.
     */
    private fun onSkip(index: Int) {
        advanceQuestion(index)
    }

    /**
     * Moves the bar on by one and, after a 500 ms delay, scrolls to the next question and gets it
     * ready. Example: with 5 questions, answering index 4 gives newIndex 5, which equals the size,
     * so the results appear instead.
     */
    private fun advanceQuestion(index: Int) {
        AudioPlayer.getInstance().stopPlayback()

        val newIndex = index + 1
        setProgress(currentProgress + 1, true)
        if (newIndex != questions.size) {
            binding.headerSection.recyclerView.postDelayed({
                binding.headerSection.recyclerView.scrollToPosition(newIndex)
                questionAdapter?.notifyDataSetChanged()
                updateEyeButton(newIndex)
                schedulePrompt(newIndex)
                // When this setting is true, the next question is a speaking one and the user is
                // asked to keep or disable speaking questions.
                if (speechSettings.isSpeakingQuizOff && questions[newIndex] is SpeakingQuestion) {
                    showSpeakingPrompt(newIndex)
                }
            }, 500)
        } else {
            showResults()
        }
    }

    /**
     * Score is correct answers as a share of questions, times 100, and an empty list scores 100.
     * Passing needs at least 90. Example: 10 questions with 1 missed give 90.0 and pass; 2 missed
     * give 80.0 and fail. After a retry, questions is the retried set, so the score is relative to
     * that set.
     */
    private fun showResults() {
        binding.questionsLayout.visibility = View.GONE
        binding.resultLayout.visibility = View.VISIBLE

        val course = checkNotNull(language?.findCourse(navArgs.courseId))
        val category = checkNotNull(course.findCategory(navArgs.categoryId))
        val section = checkNotNull(this.section)

        val score = if (questions.isNotEmpty()) {
            val correctAnswers = questions.size - missedQuestions.size
            val acquired = correctAnswers.toDouble() / questions.size.toDouble()
            acquired * 100.0
        } else {
            100.0
        }
        val passed = score >= 90.0
        val hasMissed = missedQuestions.isNotEmpty()

        binding.result.run {
            courseTitle.text = getString(AppStrings.resultCourse, course.name)
            categoryTitle.text = category.title
            sectionTitle.text = section.title
            val color = if (passed) ColorRes.correctColor else ColorRes.incorrectColor
            categoryTitle.setTextColor(requireContext().getColor(color))

            val icon = if (passed) DrawableRes.resultCorrectIcon else DrawableRes.resultWrongIcon
            resultIcon.setImageResource(icon)
            scoreText.text = getString(AppStrings.resultScore, score)
            // With misses, the retry button and the outlined complete button are shown. Without
            // misses, only the filled complete button appears, and the other two stay INVISIBLE so
            // they keep their layout space.
            reviewErrorsButton.run {
                visibility = if (hasMissed) View.VISIBLE else View.INVISIBLE
                isEnabled = hasMissed
                text = getString(AppStrings.reviewErrors, missedQuestions.size)
                setOnClickListener {
                    restartQuiz()
                }
            }
            completeOutlineButton.run {
                visibility = if (hasMissed) View.VISIBLE else View.INVISIBLE
                isEnabled = hasMissed
                setOnClickListener {
                    finishWithResult()
                }
            }
            completeButton.run {
                visibility = if (hasMissed) View.GONE else View.VISIBLE
                setOnClickListener {
                    finishWithResult()
                }
            }
        }
    }

    /**
     * Also reached from the skip button partway through the cards, so progress is set to the full
     * introduction count rather than increased.
     */
    private fun startQuestions() {
        AudioPlayer.getInstance().stopPlayback()

        binding.introductionCardsView.visibility = View.GONE
        binding.introductionButtons.visibility = View.GONE
        binding.questionsLayout.visibility = View.VISIBLE

        setProgress(introductions.size, true)

        updateEyeButton(0)
        schedulePrompt(0)
        // The first question gets the same keep-or-disable speaking prompt as later ones reached
        // through advanceQuestion.
        if (speechSettings.isSpeakingQuizOff && questions.firstOrNull() is SpeakingQuestion) {
            showSpeakingPrompt(0)
        }
    }

    /**
     * Not cancelable, so the dialog closes only through one of its two buttons.
     */
    private fun showSpeakingPrompt(index: Int) {
        val view = FooterBinding.inflate(layoutInflater)
        // show() returns the dialog itself, which the button handlers dismiss.
        val builder = MaterialAlertDialogBuilder(requireContext())
            .setView(view.root)
            .setCancelable(false)
            .show()

        view.titleText.setText(getString(AppStrings.speakingPromptTitle))
        view.footerText.setText(getString(AppStrings.speakingPromptMessage))
        view.cancelButton.setText(AppStrings.speakingPromptKeep)
        // Either choice is stored, so the prompt is not asked again. Disabling also turns speaking
        // questions off and removes them from this point onward.
        view.cancelButton.setOnClickListener {
            builder.dismiss()
            speechSettings.isSpeakingQuizEnabled = true
        }
        view.confirmButton.setText(AppStrings.speakingPromptDisable)
        view.confirmButton.setOnClickListener {
            builder.dismiss()
            speechSettings.isSpeakingQuizEnabled = false
            removeSpeakingQuestions(index)
        }
    }

    /**
     * The animated setProgress overload exists only from API 24 (N); older versions set the value
     * without animation.
     */
    private fun setProgress(progress: Int, animate: Boolean) {
        currentProgress = progress
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.progressBar.setProgress(progress, animate)
        } else {
            binding.progressBar.setProgress(progress)
        }
    }

    /**
     * Passed to the question adapter. True means recording can go ahead now; false means a request
     * has started and its outcome arrives in onMicPermissionResult.
     */
    private fun onMicPermissionRequest(): Boolean {
        if (micPermission.isGranted()) {
            return true
        } else {
            micPermission.request()
            return false
        }
    }

    /**
     * A dialog appears only for a permanent denial with no rationale to show. Its cancel-slot
     * button is labeled for settings and opens them, and its confirm-slot button is labeled cancel
     * and just closes it.
     */
    private fun onMicPermissionResult(showRationale: Boolean, isDeniedForever: Boolean) {
        if (!showRationale && isDeniedForever) {
            val builder = FooterBinding.inflate(layoutInflater)

            val alertDialog = MaterialAlertDialogBuilder(requireContext())
                .setView(builder.root)
                .show()

            builder.titleText.visibility = View.GONE
            builder.footerText.setText(getString(AppStrings.micPermissionMessage))

            builder.cancelButton.setText(getString(AppStrings.micPermissionSettings))
            builder.cancelButton.setOnClickListener {
                alertDialog.dismiss()

                micPermission.openSettings()
            }

            builder.confirmButton.setText(getString(AppStrings.cancel))
            builder.confirmButton.setOnClickListener {
                alertDialog.dismiss()
            }
        }
    }

    override fun onCardCanceled() {

    }

    override fun onCardRewound() {

        AudioPlayer.getInstance().stopPlayback()

        // Reverses the step added in onCardSwiped().
        setProgress(currentProgress - 1, true)
    }

    /**
     * Each swipe in any allowed direction counts one card. Example: with 3 introductions,
     * topPosition becomes 3 after the third swipe, which switches to the questions.
     */
    override fun onCardSwiped(direction: Direction) {
        AudioPlayer.getInstance().stopPlayback()

        setProgress(currentProgress + 1, true)

        if (cardStackManager?.topPosition == introductions.size) {
            startQuestions()
        }
    }

    override fun onCardDisappeared(view: View, index: Int) {

    }

    /**
     * The first card shows skip instead of previous, and the last shows continue instead of next.
     * With a single card both hold, so only skip and continue are visible.
     */
    override fun onCardAppeared(view: View, index: Int) {
        val isPreviousVisible = index == 0
        val isNextVisible = index == introductions.size - 1
        binding.nextButton.visibility = if (isNextVisible) View.GONE else View.VISIBLE
        binding.previousButton.visibility = if (isPreviousVisible) View.GONE else View.VISIBLE
        binding.skipIntroductionButton.visibility = if (isPreviousVisible) View.VISIBLE else View.GONE
        binding.continueButton.visibility = if (isNextVisible) View.VISIBLE else View.GONE
    }

    override fun onCardDragging(direction: Direction, ratio: Float) {

    }

    /**
     * Rebuilds the user's progress from the bottom up: this section marked complete, then its
     * category, then its course, and stores the new course list. At each level the old entry with
     * the same id is dropped before the new one is added, so ids never repeat, and each list is
     * sorted by id.
     */
    private fun recordSectionCompletion() {
        val language = checkNotNull(this.language)
        val course = checkNotNull(language.findCourse(navArgs.courseId))
        val category = checkNotNull(course.findCategory(navArgs.categoryId))
        val section = checkNotNull(this.section)

        // Throws if the user store has no active language.
        val activeLanguage = checkNotNull(userStore.activeLanguage)
        val userCourses: List<MyCourse> = activeLanguage.courses
        val course_ = activeLanguage.findMyCourse(navArgs.courseId)
        val userCourse: MyCourse? = course_
        val userCategories = userCourse?.completedCategories ?: listOf<CompletedCategory>()
        val userCategory: CompletedCategory? = userCategories.find { userCategory ->
            userCategory.categoryId == navArgs.categoryId
        }
        val userSections: List<CompletedSection> = userCategory?.completedSections ?: listOf()

        val userSection = CompletedSection(section.id, true)
        val completedUserSections: List<CompletedSection> = userSections.filterNot { userSection_ ->
                userSection_.sectionId == userSection.sectionId
            }
            .plus(userSection)
            .sortedBy { userSection_ ->
                userSection_.sectionId
            }

        val userCategory_ = CompletedCategory(navArgs.categoryId, false, completedUserSections)
        // The category counts as complete once its completed-section count equals the number of
        // sections in the course data.
        userCategory_.isCompleted = userCategory_.countCompletedSections() == category.sections.size

        val completedUserCategories = userCategories.filterNot { existing_ ->
                existing_.categoryId == userCategory_.categoryId
            }
            .plus(userCategory_)
            .sortedBy { userCategory__ ->
                userCategory__.categoryId
            }

        // Only course.id and course.name are taken from the course data. Percentage and
        // isCompleted start at 0.0 and false and are worked out below.
        val userCourse_ = MyCourse(course.id, course.name, false, completedUserCategories, 0.0)
        val sourceSectionCount = course.countSections()
        // A course with zero sections keeps 0.0 and not complete, which avoids dividing by zero.
        // Example: 5 of 20 sections done gives 25.0, clamped to the range 0 to 100.
        if (sourceSectionCount != 0) {
            val completedSections = userCourse_.countCompletedSections()
            val progress = completedSections.toDouble() / sourceSectionCount.toDouble() * 100.0
            val percentage = Math.max(0.0, progress)
            userCourse_.percentage = Math.min(100.0, percentage)
            userCourse_.isCompleted = completedSections == sourceSectionCount
        }

        val myCourses = userCourses.filterNot { myCourse_ ->
                myCourse_.courseId == userCourse_.courseId
            }
            .plus(userCourse_)
            .sortedBy { myCourse_ ->
                myCourse_.courseId
            }

        userStore.setCourses(myCourses)
    }

    /**
     * Adds one spaced-repetition question for this section, unless any review already holds one
     * with the same course, category and section.
     */
    private fun recordReview() {
        val reviewManager = userStore.reviewManager
        val reviews = reviewManager?.reviews ?: listOf<Review>()
        val questions = mutableListOf<SrsQuestion>()
        reviews.forEach { review -> questions.addAll(review.srsQuestions) }

        // Skip if this section already has a question in any review.
        val existing = questions.find { question ->
            val location = question.location
            return@find location != null &&
                location.course == navArgs.courseId &&
                location.category == navArgs.categoryId &&
                location.section == navArgs.sectionId
        }
        if (existing != null) {
            return
        }

        // Each new question starts at the four-hour level, due four hours from now.
        val activeLevel = SrsLevel.FOUR_HOUR
        val time = TimeUtils.dueTimeAfter(activeLevel.duration)
        val questionsCount = questions.size
        val total = questionsCount + 1
        val active = total >= 3
        val reviewLength = reviews.size
        val activeReview = if (total <= 3 && reviewLength != 0) {
            // The first review is moved to the new due time.
            val firstReview = reviews.first()
            firstReview.srsQuestions.forEach { question ->
                question.dueAt = time
            }
            firstReview
        } else {
            val buckets = if (reviewManager?.activeReview != null) {
                // Ignore the first bucket which is active.
                reviews.drop(1)
            } else {
                reviews
            }
            buckets.find { bucket ->
                // Find the review which corresponds with the calculated amount of time.
                bucket.dueTime == time
            }
        }

        val location = Location(navArgs.courseId, navArgs.categoryId, navArgs.sectionId)
        val question = SrsQuestion(
            time,
            activeLevel.key,
            location,
            "unknown",
        )

        // The new review takes the chosen review's questions plus the new one; with no chosen
        // review it holds only the new question.
        val review = Review(
            time,
            0,
            (activeReview?.srsQuestions ?: listOf<SrsQuestion>()).plus(question)
        )

        // Removal uses ===, so only the chosen review object is replaced; when none was chosen
        // nothing is removed.
        val sortedReviews = reviews.filterNot { review_ ->
            review_ === activeReview
        }.plus(review).sortedBy { review_ ->
            review_.dueTime
        }

        // The new manager is saved with no active review and the active flag worked out above.
        val manager = ReviewManager(active, sortedReviews, null)
        userStore.setReviewManager(manager)
    }

    /**
     * Leaving the quiz sits on the cancel-slot button and staying on the confirm-slot button.
     * Leaving from here finishes without setting a result, so nothing is recorded.
     */
    private fun showExitDialog() {
        val view = FooterBinding.inflate(layoutInflater)
        val builder = MaterialAlertDialogBuilder(requireContext())
            .setView(view.root)
        val alertDialog = builder.show()

        view.titleText.setText(getString(AppStrings.exitTitle))
        view.footerText.setText(getString(AppStrings.exitMessage))
        view.cancelButton.setText(getString(AppStrings.exitConfirm))
        view.cancelButton.setOnClickListener {
            alertDialog.dismiss()

            KeyboardHelper.hide(requireActivity())
            requireActivity().finish()
            requireActivity().overridePendingTransition(AnimRes.enterAnim, AnimRes.exitAnim)
        }
        view.confirmButton.setText(getString(AppStrings.exitCancel))
        view.confirmButton.setOnClickListener {
            alertDialog.dismiss()
        }
    }

    /**
     * For a language with ruby, the eye button toggles furigana on every question. Otherwise it
     * appears only while questions are showing and the question at index uses
     * TranslationVisibility.TOGGLE; in all other cases it is INVISIBLE and its listener is
     * cleared.
     */
    private fun updateEyeButton(index: Int) {
        val language = checkNotNull(this.language)
        val ruby = language.ruby
        if (ruby != null) {
            binding.eyeButton.visibility = View.VISIBLE
            binding.eyeButton.contentDescription = getString(AppStrings.rubyToggleDescription, language.ruby)
            binding.eyeButton.setOnClickListener {
                onFuriganaToggleClick(it)
            }
            binding.eyeButton.isChecked = isFuriganaEnabled()
        } else {
            val questionsVisible = binding.questionsLayout.visibility == View.VISIBLE
            // getOrNull keeps an out-of-range index, such as 0 with an empty list, on the hidden
            // branch.
            if (questionsVisible && questions.getOrNull(index)?.showTranslation == TranslationVisibility.TOGGLE) {
                binding.eyeButton.visibility = View.VISIBLE
                binding.eyeButton.contentDescription = getString(AppStrings.translationToggleDescription)
                binding.eyeButton.setOnClickListener {
                    onTranslationToggleClick(it)
                }
            } else {
                binding.eyeButton.visibility = View.INVISIBLE
                binding.eyeButton.contentDescription = null
                binding.eyeButton.setOnClickListener(null)
            }
        }
    }

    /**
     * Passes the word, its type and the course's conjugation level to the conjugation screen.
     */
    private fun onConjugationButtonClick(review: ConjugationReference) {
        val course = checkNotNull(language?.findCourse(navArgs.courseId))
        val level = course.conjugationLevel
        val acton = QuizActions.createToConjugationAction(review.word, review.type, level)
        findNavController().navigate(acton)
    }

    private fun setFuriganaPref(checked: Boolean) {
        AppPreferences.instance.putBoolean("pref_user_ishurigana", checked)
    }

    /**
     * Starts a new round made only of the questions missed in the last one. The introductions are
     * not shown again, and the bar max is the size of the retry set. Example: 3 misses give a bar
     * of 3.
     */
    private fun restartQuiz() {
        val language = checkNotNull(this.language)

        // toMutableList makes a new list, so clearing missedQuestions on the next line does not
        // empty questions; the new round then records its own misses.
        questions = missedQuestions.toMutableList()
        missedQuestions.clear()

        setProgress(0, false)
        binding.progressBar.setMax(questions.size)
        binding.resultLayout.visibility = View.GONE
        binding.introductionCardsView.visibility = View.GONE
        binding.introductionButtons.visibility = View.GONE
        binding.questionsLayout.visibility = View.VISIBLE

        questionAdapter = QuestionAdapter(
            questions,
            language.id,
            isFuriganaEnabled(),
            speechSettings.isSoundQuizAudio,
            language.conjugations,
            ::onAnswer,
            ::onSkip,
            ::onMicPermissionRequest,
            ::onConjugationButtonClick
        )
        binding.headerSection.recyclerView.adapter = questionAdapter

        updateEyeButton(0)
        schedulePrompt(0)
    }

    /**
     * Progress and the review are saved before the activity finishes. The caller receives the
     * category id under "category_id".
     */
    private fun finishWithResult() {
        recordSectionCompletion()
        recordReview()

        val nb = NotificationBroadcastReceiver
        nb.cancelNotifications(requireContext())

        val language = checkNotNull(this.language)

        analytics.trackProgress(
            language.id,
            navArgs.courseId,
            navArgs.categoryId,
            navArgs.sectionId,
            true
        )

        val result = Intent().apply {
            putExtra("category_id", navArgs.categoryId)
        }
        requireActivity().setResult(Activity.RESULT_OK, result)
        requireActivity().finish()
        requireActivity().overridePendingTransition(AnimRes.enterAnim, AnimRes.exitAnim)
    }

    /**
     * Removes speaking questions at fromIndex and later, and keeps earlier ones that have already
     * been passed. Example: types [Typing, Speaking, MultipleChoice, Speaking] with fromIndex 1
     * become [Typing, MultipleChoice], and the list scrolls to index 1. If nothing is left from
     * fromIndex on, the results appear.
     */
    private fun removeSpeakingQuestions(fromIndex: Int) {
        val language = checkNotNull(this.language)

        questions = questions.filterIndexed { index, question ->
            !(index >= fromIndex && question is SpeakingQuestion)
        }

        val adapter = QuestionAdapter(
            questions,
            language.id,
            isFuriganaEnabled(),
            speechSettings.isSoundQuizAudio,
            language.conjugations,
            ::onAnswer,
            ::onSkip,
            ::onMicPermissionRequest,
            ::onConjugationButtonClick
        )
        questionAdapter = adapter
        binding.headerSection.recyclerView.adapter = adapter
        if (fromIndex < questions.size) {
            binding.headerSection.recyclerView.scrollToPosition(fromIndex)
        } else {
            showResults()
        }
    }

    /**
     * Plays the sentence again on tap, only when audio is allowed and there is a network.
     */
    private fun onWrongSpeakClick(speakQuestions: Boolean, question: Question, view: WrongAnswerDialogBinding) {
        if (speakQuestions && NetworkUtils.isNetworkAvailable(requireContext())) {
            playAudio(question, view.answerText)
        }
    }

    private fun onCorrectSpeakClick(speakQuestions: Boolean, question: Question, view: CorrectAnswerDialogBinding) {
        if (speakQuestions && NetworkUtils.isNetworkAvailable(requireContext())) {
            playAudio(question, view.answerText)
        }
    }

    /**
     * The answer view and the hint view swap places, and the button label shows the action the
     * next tap will take.
     */
    private fun onHintToggleClick(view: WrongAnswerDialogBinding) {
        val showHint = view.hintLayout.visibility != View.VISIBLE
        view.answerLayout.visibility = if (showHint) View.GONE else View.VISIBLE
        view.hintLayout.visibility = if (showHint) View.VISIBLE else View.GONE
        view.hintButton.setText(if (showHint) AppStrings.hideHint else AppStrings.showHint)
    }

    /**
     * The pref is written before isFuriganaEnabled reads it back, so both adapters get the new
     * state, still false for a language without ruby.
     */
    private fun onFuriganaToggleClick(view: View) {
        binding.eyeButton.toggle()
        setFuriganaPref(binding.eyeButton.isChecked)
        introductionAdapter?.updateShowNotes(isFuriganaEnabled())
        questionAdapter?.setRomajiVisible2(isFuriganaEnabled())
    }

    /**
     * The translation toggle is not saved; it goes only to the current question adapter.
     */
    private fun onTranslationToggleClick(view: View) {
        binding.eyeButton.toggle()
        questionAdapter?.setShowTranslationToggle2(binding.eyeButton.isChecked)
    }
}
