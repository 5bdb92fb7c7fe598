/*
 * Runs one spaced-repetition review session. It loads the active review and pairs each stored
 * entry with a question from the course data, then shows the questions one at a time in a
 * horizontal list. Each answer opens a correct or wrong dialog, writes the entry's status into the
 * active review, and adds a rescheduled copy to reviews, grouped by due time. Dismissing the
 * dialog advances currentIndex and the progress bar. After the last question, the grouped reviews
 * are merged with the remaining stored ones and saved, and a results list appears. Leaving early
 * stores currentIndex so the next load can replay the statuses already saved.
 */
package com.evvalio.ui.quiz

import app.quiz2.QuestionAdapter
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
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evvalio.Bunpo
import com.evvalio.R
import com.evvalio.databinding.DialogAnswerCorrectBinding
import com.evvalio.databinding.DialogAnswerWrongBinding
import com.evvalio.databinding.FragmentReviewQuizBinding
import com.evvalio.model.course.BigMultipleChoiceQuestion
import com.evvalio.model.course.ConjugationReference
import com.evvalio.model.course.DictationQuestion
import com.evvalio.model.course.DragDropQuestion
import com.evvalio.model.course.Language
import com.evvalio.model.course.MultipleChoiceQuestion
import com.evvalio.model.course.PairingQuestion
import com.evvalio.model.course.Question
import com.evvalio.model.course.SpeakingQuestion
import com.evvalio.model.course.TranslationVisibility
import com.evvalio.model.course.TypingQuestion
import com.evvalio.model.user.Review
import com.evvalio.model.user.ReviewManager
import com.evvalio.model.user.SrsLevel
import com.evvalio.model.user.SrsQuestion
import com.evvalio.receiver.NotificationBroadcastReceiver
import com.evvalio.view.CustomLinearLayoutManager
import app.language.AnalyticsService
import app.language.LanguageRepository
import app.language.PreferencesStore
import app.language.UserRepository
import dialog.AppDialog
import kotlinx.coroutines.launch
import app.ai.AppPreferences
import app.quiz.QuizResult
import app.quiz.ResultsAdapter
import app.spans.BoldSpan
import app.spans.ItalicSpan
import app.spans.PaddingSpan
import app.spans.RubySpan
import app.spans.UnderlineMarkSpan
import app.util.AudioPlayer
import app.util.KeyboardHelper
import app.util.LanguageFont
import app.util.NetworkUtils
import util.SoundEffects
import util.TimeUtils
import kotlin.math.min

class ReviewQuizFragment : Fragment(R.layout.fragment_review_quiz) {
    
    /**
     * Parallel to questions: entry i was resolved to question i in loadReview, and the adapter
     * position uses the same index. The entries are the same objects held by review.srsQuestions,
     * so changing one changes the active review.
     */
    private var srsQuestions: List<SrsQuestion> = listOf()
    private var questions: List<Question> = listOf()
    
    /**
     * Rescheduled entries grouped into one Review per distinct due time. scheduleReview fills it
     * and saveReviewSession writes it out.
     */
    private val reviews = mutableListOf<Review>()

    private val languageRepo: LanguageRepository = Bunpo.instance.languageRepository
    private val userRepo: UserRepository = Bunpo.instance.userRepository
    private val preferencesStore: PreferencesStore = Bunpo.instance.settingRepository
    private val analyticsService: AnalyticsService = Bunpo.instance.analyticsRepository

    /**
     * Position of the question on screen. It is also the value stored as the pending index when
     * the user leaves.
     */
    private var currentIndex = 0
    private var progress = 0
    private var correctCount = 0
    /**
     * Becomes true after the first loadReview, so any later load replays nothing because its
     * sublist is empty.
     */
    private var isRestored = false

    private var questionAdapter: QuestionAdapter? = null
    private val binding by viewBinding(FragmentReviewQuizBinding::bind)

    private val soundEffects: SoundEffects = SoundEffects()
    private var review: Review? = null
    /**
     * The answer dialog currently shown, or null. Both dialog listeners clear it, and the
     * back-stack collector hides or shows it.
     */
    private var dialog: AppDialog? = null
    private var language: Language? = null

    override fun onDestroy() {
        super.onDestroy()
        soundEffects.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loaded before any dialog can play the correct or wrong sound.
        soundEffects.load(requireContext(), listOf(R.raw.correct, R.raw.wrong))
        setupRecycler()
        loadReview()

        // Tied to the view lifecycle, so the callback is removed with the view. Back stores the
        // index the same way the back button does.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                exitQuiz()
            }
        }
        )

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts on each STARTED and stops at STOPPED, so only a visible screen
            // reacts to navigation.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Hide the answer dialog and stop audio while another destination is shown
                findNavController().currentBackStackEntryFlow.collect { entry ->
                    val isVisibleTab = (entry.destination.id == R.id.reviewMainFragment)
                    if (!isVisibleTab) {
                        AudioPlayer.getInstance().stopPlayback()
                    }

                    dialog?.visibility = if (isVisibleTab) View.VISIBLE else View.GONE
                }
            }
        }
    }

    private fun setupRecycler() {
        binding.backButton.setOnClickListener { exitQuizFromClick() }

        binding.quizContent.recycler.apply {
            layoutManager = CustomLinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            // With no item animator, the notifyDataSetChanged in onAnswered rebinds the items
            // without change animations.
            itemAnimator = null
            setHasFixedSize(true)
        }

    }

    /**
     * If the review manager, active review, language or every question is missing, the host
     * activity finishes and the method returns. The later steps therefore rely on review, language
     * and a non-empty question list being set.
     */
    private fun loadReview() {
        val manager = userRepo.reviewManager
        if (manager == null) {
            requireActivity().finish()
            return
        }

        val review = manager.activeReview
        if (review == null) {
            requireActivity().finish()
            return
        }
        this.review = review
        val language = languageRepo.language
        if (language == null) {
            requireActivity().finish()
            return
        }
        this.language = language

        // Drops an entry whose level key is unknown, whose location is null, whose section is not
        // found, or whose section has no question for the level. FINISHED picks the SIX_MONTHS
        // question. For example, 5 entries with one missing location give 4 pairs.
        val questionMap = review.srsQuestions.mapNotNull { srsQuestion ->
            SrsLevel.forKey(srsQuestion.levelKey)?.let { srsLevel ->
                val mappedLevel = if (srsLevel == SrsLevel.FINISHED) SrsLevel.SIX_MONTHS else srsLevel
                srsQuestion.location?.let { location ->
                    language.findSection(location.course, location.category, location.section)?.let { section ->
                        section.findSrsQuestion(mappedLevel)?.let { question ->
                            srsQuestion to question
                        }
                    }
                }
            }
        }


        // unzip keeps the two lists aligned index by index.
        val (srsList, questionList) = questionMap.unzip()
        if (questionList.isEmpty()) {
            requireActivity().finish()
            return
        }
        this.srsQuestions = srsList
        this.questions   = questionList
        // The adapter reports answers, skips and conjugation taps back through onAnswer, onSkip
        // and onConjugationButtonClick.
        questionAdapter  = QuestionAdapter(questionList, language.id, isRubyEnabled(), preferencesStore.isSoundQuizAudio, language.conjugations, ::onAnswer, ::onSkip, null, ::onConjugationButtonClick)

        binding.quizContent.recycler.adapter = questionAdapter
        // One unit per question, so each answer or skip fills one step.
        binding.progressBar.max = questionList.count()

        // Restore the results of questions answered before the review was interrupted; like the
        // index that exitQuiz stores, pendingFromIndex counts the questions kept above.
        val autoPassSrsQuestions = srsList.subList(0, if (isRestored) 0 else min(review.pendingFromIndex, srsList.count()))
        // Example: with pendingFromIndex 3 on the first load, entries 0 to 2 are replayed. Pass
        // counts as correct and is promoted, Failed is demoted, and any other status schedules
        // nothing but is still skipped over. min clamps an index larger than the list.
        autoPassSrsQuestions.forEachIndexed { index, srsQuestion ->
            if (srsQuestion.status.equals("Pass", true)) {
                correctCount++
                scheduleReview(index, true)
            } else if (srsQuestion.status.equals("Failed", true)) {
                scheduleReview(index, false)
            }
        }

        // Resumes after the replayed entries. With 3 replayed, the bar shows 3 and position 3, the
        // fourth question, is on screen.
        if (autoPassSrsQuestions.isNotEmpty()) {
            currentIndex = autoPassSrsQuestions.count()
            setProgress(autoPassSrsQuestions.count(), false)
            binding.quizContent.recycler.scrollToPosition(autoPassSrsQuestions.count())
        }
        isRestored = true
        // Reapplies the stored progress without animation; on a fresh session this is 0.
        setProgress(progress, false)
        binding.quizContent.recycler.scrollToPosition(currentIndex)

        // The toggle and keyboard depend on which question is current, so both run after
        // currentIndex is final.
        updateRubyToggle(currentIndex)
        scrollToPosition(currentIndex)
    }

    /**
     * The field is always updated, so progress + 1 in onAnswered builds on it. The animated
     * overload exists only from API 24 (N); older devices set the value directly.
     */
    private fun setProgress(progress: Int, animate: Boolean)  {
        this.progress = progress
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.progressBar.setProgress(this.progress, animate)
        } else {
            binding.progressBar.progress = this.progress
        }
    }


    /**
     * Called by the adapter. Outside the replay in loadReview, this is the only place correctCount
     * grows.
     */
    private fun onAnswer(question: Question, index: Int, isCorrect: Boolean, hintText: String?) {
        if (isCorrect) {
            correctCount++
            showCorrectDialog(question, index)
        } else {
            showWrongDialog(question, index, hintText)
        }
    }

    private fun showCorrectDialog(question: Question, index: Int) {
        val language = language ?: error("Required value was null.")
        if (AppPreferences.instance.isEnabled("pref_sound_effect")) {
            soundEffects.play(R.raw.correct)
        }
        KeyboardHelper.hide(requireActivity())
        val dialogBinding = DialogAnswerCorrectBinding.inflate(LayoutInflater.from(requireContext()))
        // Both the dismiss and the click listener clear dialog and advance through onAnswered.
        dialog = AppDialog.Builder(requireContext())
            .setView(dialogBinding.root)
            .setOnDismissListener { _, _ ->
                dialog = null
                onAnswered(index)
            }
            .setOnClickListener {
                dialog = null
                onAnswered(index)
            }
            .setBackgroundColor(requireContext().getColor(R.color.dialog_background))
            .setDimAmount(0.01f)
            .build()
            .show()

        dialogBinding.rootLayout.text =  resources.getStringArray(R.array.quiz_answer_correct_messages).random()
        // Ruby is applied to the sentence first, then the underline, bold and italic marks are
        // styled on that result.
        dialogBinding.answerText.text = applyTextStyles(styleWithFurigana(question.sentence))
        LanguageFont.applyFont(dialogBinding.answerText, language.id)


        dialogBinding.labelText.text = applyTextStyles(question.translation ?: "")
        // With no translation, the label gets an empty string and its row is hidden.
        dialogBinding.answerTranslationLayout.visibility =  if (question.translation  == null) View.GONE else View.VISIBLE

        val autoSound = AppPreferences.instance.isEnabled("pref_sound_quiz_audio")
        // Auto-play needs the preference and a network connection, and skips pairing questions.
        // Tapping the answer replays under the same two conditions.
        if (autoSound && NetworkUtils.isNetworkAvailable(requireContext()) && question !is PairingQuestion) {
            playQuestionAudio(question, dialogBinding.answerText)
        }
        dialogBinding.answerText.setOnClickListener {
            if (autoSound && NetworkUtils.isNetworkAvailable(requireContext())) {
                playQuestionAudio(question, dialogBinding.answerText)
            }
        }
        dialogBinding.tipsButton.visibility = View.VISIBLE

        dialogBinding.tipsButton.setOnClickListener {
            openWordDetail(index)
        }


        // The status is saved as soon as the dialog shows, while currentIndex advances only on
        // dismiss. Leaving with the dialog open stores the earlier index, so this question is not
        // replayed.
        recordStatus(index, "Pass")
        scheduleReview(index, true)
    }

    private fun showWrongDialog(question: Question, index: Int, hintText: String?) {
        val language = language ?: error("Required value was null.")
        if (AppPreferences.instance.isEnabled("pref_sound_effect")) {
            soundEffects.play(R.raw.wrong)
        }

        // Stops any question audio, since the wrong dialog never plays audio on its own.
        AudioPlayer.getInstance().stopPlayback()
        KeyboardHelper.hide(requireActivity())
        val dialogBinding = DialogAnswerWrongBinding.inflate(LayoutInflater.from(requireContext()))
        dialog = AppDialog.Builder(requireContext())
            .setView(dialogBinding.root)
            .setOnDismissListener { _, _ ->
                dialog = null
                onAnswered(index)
            }
            .setOnClickListener {
                dialog = null
                onAnswered(index)
            }
            .setBackgroundColor(requireContext().getColor(R.color.dialog_background))
            .setDimAmount(0.01f)
            .build()
            .show()

        dialogBinding.messageText.text = resources.getStringArray(R.array.quiz_answer_wrong_messages).random()
        dialogBinding.answerText.text = applyTextStyles(styleWithFurigana(question.sentence))
        LanguageFont.applyFont(dialogBinding.answerText, language.id)


        dialogBinding.titleText.text = applyTextStyles(question.translation ?: "")
        dialogBinding.answerTranslationLayout.visibility =  if (question.translation  == null) View.GONE else View.VISIBLE

        val autoSound = AppPreferences.instance.isEnabled("pref_sound_quiz_audio")
        dialogBinding.answerText.setOnClickListener {
            if (autoSound && NetworkUtils.isNetworkAvailable(requireContext()))
                playQuestionAudio(question, dialogBinding.answerText)
        }

        dialogBinding.tipsButton.visibility = View.VISIBLE

        dialogBinding.tipsButton.setOnClickListener {
            openWordDetail(index)
        }

        // The hint button is set up only for a non-empty hint; otherwise it keeps its layout
        // default.
        if (!hintText.isNullOrEmpty()) {
            dialogBinding.hintText.text = applyTextStyles(styleWithFurigana(hintText))
            LanguageFont.applyFont(dialogBinding.hintText, language.id)
            dialogBinding.hintButton.visibility = View.VISIBLE
            dialogBinding.hintButton.setOnClickListener {
                // Switch between the answer and the hint
                val isAnswerHidden = dialogBinding.hintLayout.isVisible.not()
                dialogBinding.answerLayout.visibility = if (isAnswerHidden.not()) View.VISIBLE else View.GONE
                dialogBinding.hintLayout.visibility = if (isAnswerHidden) View.VISIBLE else View.GONE
                dialogBinding.hintButton.setText(if (isAnswerHidden) R.string.hide_hint else R.string.show_hint)
            }
        }

        recordStatus(index, "Failed")
        scheduleReview(index, false)
    }

    /**
     * Changes the shared entry object, so the status appears in review.srsQuestions, and then
     * saves the whole active review.
     */
    private fun recordStatus(index: Int, status: String) {
        srsQuestions[index].status = status
        userRepo.setActiveReview(review)
    }

    /**
     * Builds a new entry one level up on a pass or one level down on a fail. Its due time comes
     * from that level's duration and its status is "unknown".
     */
    private fun scheduleReview(index: Int, isPass: Boolean) {

        val srsQuestion = srsQuestions[index]
        // loadReview kept only entries with a location and a known level, so these hold for every
        // index in srsQuestions.
        val location = srsQuestion.location ?: error("Required value was null.")
        val srsLevel = SrsLevel.forKey(srsQuestion.levelKey) ?: error("Required value was null.")
        val newLevel = if (isPass) srsLevel.next else srsLevel.previous
        val dueTime = TimeUtils.dueTimeAfter(newLevel.duration)

        val newSrsQuestion = SrsQuestion(
            dueTime,
            newLevel.key,
            location,
            "unknown"
        )

        // Groups by exact due-time equality. Two answers that produce the same dueTime share one
        // Review; any other dueTime starts a new Review.
        val existingReview = reviews.find { it.dueTime == dueTime }
        if (existingReview != null) {
            val newQuestions = existingReview.srsQuestions.plus(newSrsQuestion)
            existingReview.srsQuestions = newQuestions
        } else {
            val newReview = Review(
                dueTime, 0, listOf(newSrsQuestion)
            )
            reviews.add(newReview)
        }
    }

    /**
     * Shared by both dialogs and onSkip. A skip advances the index and the bar but adds no status,
     * score or rescheduled entry.
     */
    private fun onAnswered(index: Int) {
        AudioPlayer.getInstance().stopPlayback()
        currentIndex = index + 1
        setProgress(progress + 1, true)

        // After the last answer currentIndex equals the size, for example 10 of 10, so the results
        // replace the questions.
        if (currentIndex == questions.size) {
            recordReviewCompleted()
            showResults()
        } else {

            // The 500 ms delay lets the dialog close before the list moves. Then the next item is
            // rebound, the toggle is refreshed and the keyboard is offered.
            binding.quizContent.recycler.postDelayed({

                binding.quizContent.recycler.scrollToPosition(currentIndex)
                questionAdapter?.notifyDataSetChanged()
                updateRubyToggle(currentIndex)
                scrollToPosition(currentIndex)

            }, 500)
        }
    }

    private fun showResults() {
        binding.questionsLayout.visibility = View.GONE
        binding.resultLayout.visibility = View.VISIBLE
        // Score is correctCount out of all questions, including replayed and skipped ones, for
        // example 7 of 10.
        binding.resultLayout2.title.text = getString(R.string.review_result_score, correctCount, questions.size)
        binding.resultLayout2.message.text = resources.getStringArray(R.array.review_result_messages).random()
        binding.resultLayout2.closeButton.setOnClickListener {
            closeActivity()
        }
        saveReviewSession()

        // Collects every rescheduled entry across the due-time groups. Skipped questions have
        // none, so they are not listed.
        val targetSrsQuestion = ArrayList<SrsQuestion>()
        for (dayReview in reviews) {
            targetSrsQuestion.addAll(dayReview.srsQuestions)
        }

        // Entries without a location, section or level are dropped, and the rest are sorted by
        // section title.
        val srsCourseList = targetSrsQuestion.mapNotNull { i ->
            val location = i.location ?: return@mapNotNull null
            val section = language?.findSection(location.course, location.category, location.section) ?: return@mapNotNull null
            val level = i.level ?: return@mapNotNull null
            QuizResult(section.title, section.subtitle, level)
        }.sortedBy { it.title }

        binding.resultLayout2.list.adapter = ResultsAdapter(srsCourseList)
    }

    /**
     * Same steps as exitQuiz: it stores the current index as the pending index, hides the keyboard
     * and closes the activity with the closing animation.
     */
    private fun exitQuizFromClick()
    {
        userRepo.setPendingFromIndex(currentIndex)
        KeyboardHelper.hide(requireActivity())
        requireActivity().finish()
        requireActivity().overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_close_exit)
    }

    private fun exitQuiz() {
        userRepo.setPendingFromIndex(currentIndex)
        KeyboardHelper.hide(requireActivity())
        requireActivity().finish()
        requireActivity().overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_close_exit)
    }
    
    /**
     * Opens tips for the section of the question at index. While tips is shown, the back-stack
     * collector hides the open dialog.
     */
    private fun openWordDetail(index: Int) {
        val srsQuestion = srsQuestions[index]
        val location = srsQuestion.location ?: error("Required value was null.")

        findNavController().navigate(
            ReviewQuizActions.createToTipsAction(location.course, location.category, location.section)
        )
    }

    private fun onConjugationButtonClick(reference: ConjugationReference) {
        findNavController().navigate(
            ReviewQuizActions.createToConjugationAction(reference.word, reference.type)
        )
    }

    private fun onSkip(index: Int) {
        onAnswered(index)
    }

    /**
     * Requires language to be set. Ruby needs both language support and the user preference.
     */
    private fun isRubyEnabled(): Boolean {
        val language = language ?: error("Required value was null.")
        return language.ruby != null && AppPreferences.instance.getBoolean("pref_user_ishurigana")
    }

    /**
     * Ruby languages always show the toggle, bound to the saved preference. Otherwise the toggle
     * appears only while questions are visible and the current question's translation is TOGGLE,
     * and it drives the adapter's translation. In every other case it is made INVISIBLE, keeping
     * its space, and its listener is removed.
     */
    private fun updateRubyToggle(currentQuestionIndex: Int) {
        val language = language ?: error("Required value was null.")
        
        if (language.ruby != null) {
            binding.eyeButton.visibility = View.VISIBLE

            binding.eyeButton.contentDescription = getString(R.string.show_ruby_description, language.ruby)

            binding.eyeButton.setOnClickListener {
                 // The checked state flips first, and the adapter then gets the recomputed
                 // preference.
                 binding.eyeButton.toggle()
                saveRubyPreference(binding.eyeButton.isChecked)
                questionAdapter?.setRomajiVisible2(isRubyEnabled())
            }
            binding.eyeButton.isChecked = isRubyEnabled()

        } else if (binding.questionsLayout.visibility == View.VISIBLE && questions[currentQuestionIndex].showTranslation == TranslationVisibility.TOGGLE) {
            binding.eyeButton.visibility = View.VISIBLE

            binding.eyeButton.contentDescription = getString(R.string.show_translation_description)

            binding.eyeButton.setOnClickListener {
                binding.eyeButton.toggle()
                questionAdapter?.setShowTranslationToggle2(binding.eyeButton.isChecked)
            }

        } else {
            binding.eyeButton.visibility = View.INVISIBLE

            binding.eyeButton.contentDescription = null

            binding.eyeButton.setOnClickListener(null)
        }
    }

    private fun scrollToPosition(newIndex: Int) {
        // Posted so the holder is laid out after the scroll. If no QuestionViewHolder is bound at
        // newIndex, no keyboard is shown.
        binding.quizContent.recycler.post {
            val viewHolder = binding.quizContent.recycler.findViewHolderForAdapterPosition(newIndex)
            if (viewHolder is QuestionAdapter.QuestionViewHolder) {
                questionAdapter?.showKeyboardForAnswer(requireActivity(), viewHolder, newIndex)
            }
        }
    }

    /**
     * Works on a copy, so the original text is unchanged. The marks are applied in the order
     * underline, bold, italic.
     */
    private fun applyTextStyles(originalText: CharSequence): SpannableStringBuilder {
        val spannableBuilder = SpannableStringBuilder(originalText)
        UnderlineMarkSpan.apply(spannableBuilder)
        BoldSpan.apply(spannableBuilder)
        ItalicSpan.apply(spannableBuilder)
        return spannableBuilder
    }

    private fun styleWithFurigana(originalText: CharSequence): SpannableStringBuilder {
        // Create a new SpannableStringBuilder to modify the text
        val isRubyVisibility = isRubyEnabled()
        val spannableBuilder = SpannableStringBuilder(originalText)

        // Ruby is always processed, and the flag decides whether it shows. Padding is added only
        // when it is visible.
        RubySpan.applyRuby(spannableBuilder, isRubyVisibility)
        if (isRubyVisibility) {
            PaddingSpan.apply(spannableBuilder)
        }

        return spannableBuilder
    }

    private fun saveReviewSession() {
        val existingReviews = userRepo.reviewManager
        // Keep the stored reviews except the first one, which was just completed
        val existingReview = existingReviews?.reviews?.drop(1) ?: emptyList()
        val updatedReviews = reviews.plus(existingReview)
        val sortedReviews = updatedReviews.sortedBy { it.dueTime }
        val updatedManager = ReviewManager(true, sortedReviews, null)
        userRepo.setReviewManager(updatedManager)
        val language = language ?: error("Required value was null.")
        // Runs after the save: it logs the session with its question count and schedules the next
        // reminder.
        analyticsService.logReviewCompleted(language.id, questions.count())
        NotificationBroadcastReceiver.scheduleReviewReminder(requireContext())
    }

    private fun closeActivity() {
        requireActivity().finish()
        requireActivity().overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_close_exit)
    }

    /**
     * Writes the same key that isRubyEnabled reads, so the toggle and the question text stay in
     * agreement.
     */
    private fun saveRubyPreference(isHiragana: Boolean) {
        AppPreferences.instance.putBoolean("pref_user_ishurigana", isHiragana)
    }

    private fun recordReviewCompleted() {
        // Incremented once per finished session, just before the results appear.
        val count = AppPreferences.instance.getInt("pref_review_completed_count")
        AppPreferences.instance.putInt("pref_review_completed_count", count + 1)
    }

    private fun playQuestionAudio(question: Question, checkable: Checkable) {
        // As an expression, this when must cover every Question subtype. Pairing questions give a
        // list of URLs and every other type gives one.
        val audioUrls = when (question) {
            is MultipleChoiceQuestion -> listOf(question.polly)
            is BigMultipleChoiceQuestion -> listOf(question.polly)
            is DragDropQuestion -> listOf(question.polly)
            is PairingQuestion -> question.polly
            is DictationQuestion -> listOf(question.polly)
            is TypingQuestion -> listOf(question.polly)
            is SpeakingQuestion -> listOf(question.polly)
        }
        // The callback checks the view while playback runs and unchecks it when playback stops.
        AudioPlayer.getInstance().playUrlList(requireContext(), audioUrls, { isPlaying -> checkable.isChecked = isPlaying })
    }
}
