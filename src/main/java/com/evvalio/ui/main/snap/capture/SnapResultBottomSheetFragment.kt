/*
 * Shows the outcome of a snapped question in a bottom sheet: a quiz with optional multiple-choice
 * options and an explanation, alternative quizzes, an example conversation, rating and feedback
 * controls, and, for platinum buyers, a follow-up chat. onViewCreated sizes the sheet, starts
 * collecting five view-model flows while the view is at least STARTED, and only then asks the view
 * model to process args.question. Each emission is routed to a handler that toggles section
 * visibility or binds adapters. The fields answersRevealed and feedbackSubmitted carry state
 * between clicks and quiz rebinds. Closing paths report an Int through the fragment result API
 * under REQUEST_KEY.
 */
package com.evvalio.ui.main.snap.capture

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.snap.adapter.SnapAlternativeQuizAdapter
import app.snap.adapter.SnapConversationAdapter
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evvalio.databinding.BottomsheetSnapResultBinding
import com.evvalio.model.PurchasePlan
import com.evvalio.model.PurchaseReason
import com.evvalio.model.ai.SnapAlternativeQuiz
import com.evvalio.model.ai.SnapExampleConversation
import com.evvalio.model.ai.SnapMultipleChoiceQuiz
import com.evvalio.model.ai.SnapQuiz
import com.evvalio.ui.purchase.PurchaseActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ai.AppPreferences
import app.ai.PurchaseClient
import java.util.Locale
import kotlinx.coroutines.launch
import navigation.SnapResultArgs
import options.SnapOptionsAdapter
import com.evvalio.R
import app.util.AudioPlayer
import app.util.LanguageFont
import app.util.KeyboardHelper
import app.util.loadResource

/**
 * Persisted flag: once true, a rate click in a later sheet shows the rated state and records no
 * helpful vote.
 */
private const val PREF_KEY_FOR_RATED = "pref_snap_result_rated"

class SnapResultBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * Used both as the fragment result request key and as the bundle key that holds the result
         * code.
         */
        const val REQUEST_KEY = "snapResultBottomSheetResult"
        /**
         * Sent by the close button on the error view, just before dismiss() sends
         * RESULT_FORCE_DISMISS under the same key.
         */
        const val RESULT_DISMISS = 1
        const val RESULT_FORCE_DISMISS = 0
    }

    private val binding by viewBinding(BottomsheetSnapResultBinding::bind)

    private val viewModel: SnapResultViewModel by viewModels()
    private val args: SnapResultArgs by navArgs()

    /**
     * Rebuilt on every multiple-choice quiz bind. It keeps its previous value when a quiz without
     * options is bound.
     */
    private var optionsAdapter: SnapOptionsAdapter? = null
    /**
     * Created only for platinum buyers. While it is null, bindFollowUps submits nothing.
     */
    private var followUpAdapter: SnapMessageAdapter? = null
    /**
     * Kept across quiz rebinds: a new options adapter starts with this value instead of starting
     * hidden.
     */
    private var answersRevealed: Boolean = false
    /**
     * Becomes true after the first helpful vote in this sheet, so the next rate click opens the
     * store instead of voting again.
     */
    private var feedbackSubmitted: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.bottomsheet_snap_result, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The inflated layout's parent is treated as the sheet container whose background, height
        // and behavior are set below.
        val bottomSheet = view.parent as View
        configureBottomSheet(bottomSheet)
        observeViewModel()

        // Runs after the collectors are launched, and again each time the view is created.
        viewModel.processSnap(requireContext(), args.question)
    }

    /**
     * Every programmatic dismiss reports RESULT_FORCE_DISMISS, including the one made by
     * dismissSheet.
     */
    override fun dismiss() {
        sendResult(REQUEST_KEY, RESULT_FORCE_DISMISS)
        super.dismiss()
    }

    /**
     * Swiping the sheet away or pressing back cancels it without going through dismiss(), so the
     * same RESULT_FORCE_DISMISS is reported here.
     */
    override fun onCancel(dialog: DialogInterface) {
        sendResult(REQUEST_KEY, RESULT_FORCE_DISMISS)
        super.onCancel(dialog)
    }

    private fun observeViewModel() {
        // Collectors are cancelled when the view drops below STARTED and relaunched when it
        // returns. Each flow has its own child coroutine, so a slow handler does not hold up the
        // others.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.quizState.collect { handleQuizState(it) } }
                launch { viewModel.alternatives.collect { handleUiState(it) } }
                launch { viewModel.chatMessages.collect { handleMessagesState(it) } }
                launch { viewModel.limitState.collect { handleLimitState(it) } }
                launch { viewModel.imageBytes.collect { handleImageBytes(it) } }
            }
        }
    }

    private suspend fun handleQuizState(state: SnapResultViewModel.QuizState) {
        when (state) {
            is SnapResultViewModel.QuizState.Loading -> showLoading()
            is SnapResultViewModel.QuizState.Loaded -> {
                val quiz = state.quiz
                // A Loaded state with no quiz is treated as a failure: the error view is shown
                // with only a close button.
                if (quiz == null) {
                    showErrorState()
                    return
                }
                // Platinum status is read each time a quiz loads. It decides between the follow-up
                // input and the upgrade banner.
                val isPlatinumPurchased = PurchaseClient.isPlatinumPurchased()
                bindQuiz(quiz, isPlatinumPurchased, viewModel.languageId)
            }
        }
    }

    private fun handleUiState(state: SnapResultViewModel.AlternativesState) {
        when (state) {
            is SnapResultViewModel.AlternativesState.Available -> renderAlternativesState(state)
            else -> showAlternativesError()
        }
    }

    private fun handleMessagesState(messages: List<SnapMessage>) {
        // Every emission is judged by its newest message only: an error reply as the last entry
        // opens the reset dialog instead of re-binding the list, so earlier messages stay as last
        // shown until the history is trimmed. The first emission is the empty list.
        if (messages.lastOrNull() is SnapMessage.BotMessage.Error) {
            showErrorDialog()
        } else {
            bindFollowUps(messages)
        }
    }

    private fun handleLimitState(reached: Boolean) {
        if (reached) {
            hideFollowUpEditText()
        }
    }

    private fun handleImageBytes(bytes: ByteArray?) {
        // A null value means there is nothing to play. Non-null bytes go to the audio player.
        bytes ?: return
        playAudioData(bytes)
    }

    private fun configureBottomSheet(bottomSheet: View) {
        bottomSheet.setBackgroundColor(Color.TRANSPARENT)
        // Full-height layout combined with a peek of 85% of the screen height. For example, a 2000
        // px tall display gives int(2000 * 0.85) = 1700 px.
        bottomSheet.layoutParams =
            bottomSheet.layoutParams.apply {
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }

        BottomSheetBehavior.from(bottomSheet).apply {
            isFitToContents = true
            // Hideable lets a downward swipe close the sheet, which reaches onCancel rather than
            // dismiss().
            isHideable = true
            isDraggable = true
            peekHeight = (resources.displayMetrics.heightPixels * 0.85f).toInt()
            // Opens fully expanded instead of at the peek height.
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun renderAlternativesState(state: SnapResultViewModel.AlternativesState.Available) {
        when (state) {
            is SnapResultViewModel.AlternativesState.Available.Loading -> showAlternativesLoading()
            is SnapResultViewModel.AlternativesState.Available.Loaded -> {
                val alternatives = state.alternatives
                if (alternatives == null) {
                    // A Loaded state without alternatives shows the empty view in place of
                    // content.
                    updateAlternativesVisibility(isError = true)
                    return
                }
                updateAlternativesVisibility(false)
                bindAlternativeQuizzes(alternatives.quizzes)
                bindExampleConversation(alternatives.exampleConversation)
            }
        }
    }

    private fun bindQuiz(quiz: SnapQuiz, isPlatinumPurchased: Boolean, languageId: String) {
        binding.loading.isVisible = false
        binding.contentError.isVisible = false
        binding.content.isVisible = true
        // Header shows the display name of the quiz language in the device's default locale. For
        // example, code "es" gives "Spanish" on an English device.
        binding.itemBinding.headerLayout.text = Locale(quiz.languageCode).displayName
        binding.hintText.text = quiz.question
        bindOptions(quiz)
        binding.bottomLayout.emptyText.text = quiz.explanation
        // These listeners capture this quiz, so each rebind points rating and feedback at the
        // newest quiz id.
        binding.detailText.setOnClickListener { onRateClick(quiz) }
        binding.valueText.setOnClickListener { onFeedbackSubmitClick(quiz) }
        bindFollowUpQuestion(isPlatinumPurchased)
    }

    private fun bindAlternativeQuizzes(list: List<SnapAlternativeQuiz>) {
        val quizSection = binding.headerBinding.footerLayout
        quizSection.lockedLayout.root.isVisible = false
        quizSection.emptyText.text = getString(R.string.snap_alternative_quiz_title)
        val alternativesContainer = quizSection.itemList
        alternativesContainer.isVisible = true
        // Taps inside the adapter call playAudio with the item's text, which forwards it to the
        // view model.
        val alternativesAdapter = SnapAlternativeQuizAdapter(list, ::playAudio)
        alternativesContainer.adapter = alternativesAdapter
        // Null animator disables item change animations for this list.
        alternativesContainer.itemAnimator = null
    }

    private fun bindExampleConversation(example: SnapExampleConversation) {
        val exampleSection = binding.headerBinding.bottomLayout
        exampleSection.lockedLayout.root.isVisible = false
        exampleSection.scenarioLayout.isVisible = true
        exampleSection.titleText.text = getString(R.string.snap_example_conversation_title)
        exampleSection.container.text = example.scenario
        val messagesContainer = exampleSection.recyclerView
        messagesContainer.isVisible = true
        val messagesAdapter = SnapConversationAdapter(example.conversation, ::playAudio)
        messagesContainer.adapter = messagesAdapter
        messagesContainer.itemAnimator = null
    }

    private fun bindOptions(quiz: SnapQuiz) {
        if (quiz is SnapMultipleChoiceQuiz) {
            // Pairs each option with whether its index equals correctOption. For example, options
            // [a, b, c] with correctOption 1 give [(a,false), (b,true), (c,false)]. An
            // out-of-range index marks no option correct.
            val optionItems =
                quiz.options.mapIndexed { index, option ->
                    option to (index == quiz.correctOption)
                }

            optionsAdapter =
                SnapOptionsAdapter(
                    quiz.correctOption,
                    optionItems,
                ).apply {
                    // A freshly built adapter takes the current reveal state, so an earlier toggle
                    // still applies.
                    setRevealed(answersRevealed)
                }
            binding.optionList.adapter = optionsAdapter
            binding.optionList.itemAnimator = null
            binding.optionsContainer.isVisible = true
        } else {
            // Non-multiple-choice quizzes hide the options block, but the show/hide toggle
            // listener below is still attached.
            binding.optionsContainer.isVisible = false
        }
        binding.statusText.setOnClickListener(::onToggleAnswersClick)
        updateShowAnswersLabel()
    }

    private fun bindFollowUps(list: List<SnapMessage>) {
        // Platinum users see the messages. For others the adapter is null and only the feedback
        // hiding below applies.
        followUpAdapter?.submitList(list)
        if (list.isNotEmpty()) {
            // Once a conversation exists, the rate and feedback area stays hidden.
            binding.feedbackLayout.isVisible = false
        }
    }

    private fun bindFollowUpQuestion(isPlatinumPurchased: Boolean) {
        val parsedLanguageId = viewModel.languageId
        binding.rootLayout.run {
            // The upgrade banner is shown only to users without platinum. Tapping it opens the
            // purchase screen.
            isVisible = !isPlatinumPurchased
            setOnClickListener(::onUpgradeClick)
        }
        if (isPlatinumPurchased) {
            binding.followUpEditTextLayout.isVisible = true
            binding.searchInput.run {
                LanguageFont.applyFont(this, parsedLanguageId)
                // The send button is enabled only while the input holds non-blank text. Clearing
                // the field after sending disables it again.
                addTextChangedListener(onTextChanged = { text, _, _, _ ->
                    binding.submitButton.isEnabled = !text.isNullOrBlank()
                })
                setOnEditorActionListener(::onFollowUpEditorAction)
            }
            binding.submitButton.run {
                // Starts disabled because the input is empty when first bound.
                isEnabled = false
                setOnClickListener(::onFollowUpSendClick)
            }
            followUpAdapter = SnapMessageAdapter(parsedLanguageId)
            // Each insertion scrolls the outer scroll view to the bottom, so a new question or
            // reply comes into view.
            followUpAdapter?.registerAdapterDataObserver(
                object : RecyclerView.AdapterDataObserver() {
                    override fun onItemRangeInserted(
                        positionStart: Int,
                        itemCount: Int,
                    ) {
                        binding.scrollView.fullScroll(View.FOCUS_DOWN)
                    }
                },
            )
            binding.itemList.run {
                isVisible = true
                adapter = followUpAdapter
            }
        }
    }

    private fun updateAlternativesVisibility(isError: Boolean) {
        val alternativesSection = binding.headerBinding
        alternativesSection.alternativesLoading.isVisible = false
        // isError true shows the empty view and hides content. False does the reverse. The loading
        // indicator is hidden in both cases.
        alternativesSection.alternativesEmpty.isVisible = isError
        alternativesSection.alternativesContent.isVisible = !isError
    }

    private fun updateShowAnswersLabel() {
        val statusText = binding.statusText
        // The label and end drawable always reflect answersRevealed: "hide" with an eye-off icon
        // when revealed, otherwise "show" with an eye icon.
        if (answersRevealed) {
            statusText.text = getString(R.string.snap_hide_answers)
            statusText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(statusText.context, R.drawable.ic_eye_off),
                null,
            )
        } else {
            statusText.text = getString(R.string.snap_show_answers)
            statusText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(statusText.context, R.drawable.ic_eye),
                null,
            )
        }
    }

    private fun showErrorState() {
        binding.loading.isVisible = false
        binding.contentError.isVisible = true
        binding.content.isVisible = false
        // The close button reports RESULT_DISMISS through dismissSheet.
        binding.closeButton.setOnClickListener(::onCloseClick)
    }

    private fun showErrorDialog() {
        // The dialog cannot be cancelled. Its only button trims the chat history through
        // onResetConfirmed.
        AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
            .setCancelable(false)
            .setTitle(R.string.follow_up_error_title)
            .setMessage(R.string.follow_up_error_message)
            .setPositiveButton(R.string.ok, ::onResetConfirmed)
            .show()
    }

    private fun showAlternativesError() {
        val alternativesSection = binding.headerBinding
        alternativesSection.alternativesLoading.isVisible = false
        alternativesSection.alternativesEmpty.isVisible = false
        // Content stays visible so the locked overlays placed on both sections can be seen. Each
        // overlay's button opens the platinum purchase screen.
        alternativesSection.alternativesContent.isVisible = true
        val upgradeAlternativesSection = binding.headerBinding.footerLayout.lockedLayout
        upgradeAlternativesSection.root.isVisible = true
        upgradeAlternativesSection.actionButton.text = getString(R.string.snap_alternative_quiz_locked)
        upgradeAlternativesSection.actionButton.setOnClickListener(::onUpgradeAlternativesClick)
        val upgradeExampleSection = binding.headerBinding.bottomLayout.lockedLayout
        upgradeExampleSection.root.isVisible = true
        upgradeExampleSection.actionButton.text = getString(R.string.snap_example_conversation_locked)
        upgradeExampleSection.actionButton.setOnClickListener(::onUpgradeExampleClick)
    }

    private fun showRatedState() {
        binding.feedbackForm.isVisible = false
        binding.feedbackRated.isVisible = true
    }

    private fun showRatedMessage() {
        // Swaps the label text and arms feedbackSubmitted, so the next rate click goes to the
        // store.
        binding.labelText.text = requireContext().getString(R.string.snap_feedback_rate)
        feedbackSubmitted = true
    }

    private fun showLoading() {
        binding.loading.isVisible = true
        binding.contentError.isVisible = false
        binding.content.isVisible = false
        // Loads the raw loading resource into the image while the quiz is pending.
        binding.loadingImage.loadResource(R.raw.loading)
    }

    private fun showAlternativesLoading() {
        val alternativesSection = binding.headerBinding
        alternativesSection.alternativesLoading.isVisible = true
        alternativesSection.alternativesEmpty.isVisible = false
        alternativesSection.alternativesContent.isVisible = false
    }

    private fun hideFollowUpEditText() {
        binding.followUpEditTextLayout.isVisible = false
    }

    private fun playAudio(text: String) {
        viewModel.playAudio(text)
    }

    private fun playAudioData(audioData: ByteArray) {
        val context = requireContext()
        // Completion status goes to onPlaybackCompleted and failures to printError.
        AudioPlayer.getInstance().playBytes(
            context,
            audioData,
            ::onPlaybackCompleted,
            ::printError,
        )
    }

    private fun onPlaybackCompleted(isPlaying: Boolean) {
        // The bytes are cleared only once playback reports it is no longer playing. The null that
        // follows is ignored by handleImageBytes.
        if (isPlaying.not()) {
            viewModel.clearImage()
        }
    }

    private fun printError(e: Exception) {
        e.printStackTrace()
    }

    private fun sendFollowUpQuestion() {
        val question = binding.searchInput.text.toString()
        // Blank input sends nothing and leaves the field as it is.
        if (question.isBlank()) {
            return
        }
        binding.feedbackLayout.isVisible = false
        // Clearing the field triggers the text listener, which disables the send button.
        binding.searchInput.setText(null)
        KeyboardHelper.hide(requireActivity())
        viewModel.sendFollowUpQuestion(question)
    }

    private fun resetConversation() {
        viewModel.trimChatHistory()
    }

    private fun rateOnStore() {
        // The rated flag is stored and the rated state shown even when the store could not be
        // opened and only a toast appeared.
        openPlayStore()
        AppPreferences.instance.putBoolean(PREF_KEY_FOR_RATED, true)
        showRatedState()
    }

    private fun openPlayStore() {
        val intent =
            Intent(Intent.ACTION_VIEW).apply {
                // The market scheme is handled by an installed store app. If no activity can
                // handle it, ActivityNotFoundException is caught below.
                data = Uri.parse("market://details?id=com.evvalio")
            }
        try {
            startActivity(intent)
        } catch (_: ActivityNotFoundException) {
            Toast.makeText(requireContext(), "Application Not Found", Toast.LENGTH_SHORT).show()
        }
    }

    private fun openPurchase() {
        val intent =
            PurchaseActivity.createIntent(
                requireContext(),
                reason = PurchaseReason.SNAP,
                plan = PurchasePlan.PLATINUM,
            )
        startActivity(intent)
        // Applies slide-in-right and slide-out-left animations to the purchase screen transition.
        requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    private fun submitFeedback(quizId: String) {
        // The feedback button always records the quiz as not helpful, then hides the form.
        viewModel.sendFeedbackHelpfulValue(quizId, helpful = false)
        showRatedState()
    }

    private fun onToggleAnswersClick(view: View) {
        toggleAnswerVisibility()
    }

    private fun toggleAnswerVisibility() {
        answersRevealed = !answersRevealed
        optionsAdapter?.setRevealed(answersRevealed)
        updateShowAnswersLabel()
    }

    private fun handleRateClick(quizId: String) {
        // Three outcomes. Case 1: a vote made earlier in this sheet means this tap opens the store
        // and stores the flag. Case 2: if the flag was stored before, only the rated state is
        // shown. Case 3: otherwise a helpful vote is recorded and the store prompt text is shown.
        // For example, a first tap votes, a second tap opens the store, and in a later sheet the
        // first tap goes straight to the rated state.
        if (feedbackSubmitted) {
            rateOnStore()
        } else if (AppPreferences.instance.getBoolean(PREF_KEY_FOR_RATED)) {
            showRatedState()
        } else {
            viewModel.sendFeedbackHelpfulValue(quizId, helpful = true)
            showRatedMessage()
        }
    }

    private fun dismissSheet() {
        sendResult(REQUEST_KEY, RESULT_DISMISS)
        dismiss()
    }

    private fun sendResult(
        key: String,
        result: Int,
    ) {
        val bundle =
            bundleOf(
                key to result,
            )
        // The result is sent under the same key that names the bundle entry.
        setFragmentResult(key, bundle)
    }

    private fun onRateClick(quiz: SnapQuiz) {
        handleRateClick(quiz.id)
    }

    private fun onFeedbackSubmitClick(quiz: SnapQuiz) {
        submitFeedback(quiz.id)
    }

    private fun onCloseClick(v: View) {
        dismissSheet()
    }

    private fun onResetConfirmed(
        dialog: DialogInterface,
        which: Int,
    ) {
        // Runs after OK on the error dialog. Trimming the history is left to the view model.
        resetConversation()
    }

    private fun onUpgradeClick(v: View) {
        openPurchase()
    }

    private fun onUpgradeExampleClick(v: View) {
        openPurchase()
    }

    private fun onUpgradeAlternativesClick(v: View) {
        openPurchase()
    }

    private fun onFollowUpEditorAction(
        v: TextView,
        actionId: Int,
        event: KeyEvent?,
    ): Boolean {
        // Either the keyboard's Done action or a hardware Enter key-down sends the question.
        // Returning true consumes the event. Any other action, including Enter key-up, returns
        // false and falls through to default handling.
        val isImeAction = actionId == EditorInfo.IME_ACTION_DONE
        val isEnterKey =
            event?.action == KeyEvent.ACTION_DOWN &&
                event.keyCode == KeyEvent.KEYCODE_ENTER
        if (isImeAction || isEnterKey) {
            sendFollowUpQuestion()
            return true
        }
        return false
    }

    private fun onFollowUpSendClick(v: View) {
        sendFollowUpQuestion()
    }
}
