/*
 * Runs a dialogue practice screen: the conversation is shown in a RecyclerView, the learner
 * answers by picking options or typing, and the UI follows a view model's state. On view creation
 * the views and adapter are wired first, then the state and hint-result collectors are launched,
 * and load() is called last. Each state field is collected as its own flow while the view is at
 * least STARTED, driving the list, the input row, the continue button, audio playback and the hint
 * dialog. The vocabulary and review screens receive the navigation arguments unchanged plus the id
 * of the current line.
 */
package com.evvalio.ui.main.dialogue.session

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evvalio.R
import com.evvalio.databinding.DialogueChallengesSheetBinding
import com.evvalio.databinding.DialogueHintDialogBinding
import com.evvalio.databinding.FragmentDialogueSessionBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import conversation.ChallengeAdapter
import challenges.ChallengeSheetAdapter
import app.util.AudioPlayer
import util.hideKeyboard
import util.navigateTo
import util.setSessionId
import util.showKeyboard
import popup.Alignment
import popup.PopupSheet
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class DialogueSessionFragment : Fragment(R.layout.fragment_dialogue_session) {

    private val args: DialogueSessionFragmentArgs by navArgs()
    private val binding by viewBinding(FragmentDialogueSessionBinding::bind)
    private val viewModel by viewModels<DialogueSessionViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        observeViewModel()
        observeHintResult()
        viewModel.load()
    }

    /**
     * Releases the player obtained through getInstance() when the fragment itself is destroyed,
     * not merely when its view is torn down.
     */
    override fun onDestroy() {
        AudioPlayer.getInstance().release()
        super.onDestroy()
    }

    private fun setupViews() {
        binding.title.text = viewModel.dialogue.title
        binding.toolbar.setNavigationOnClickListener(::onBackClicked)
        // The challenges button is hidden when the dialogue has no challenges, so the sheet can
        // only open with a non-empty list.
        binding.challengesButton.isGone = viewModel.dialogue.challenges.isEmpty()
        binding.challengesButton.setOnClickListener(::onChallengesClicked)

        val adapter =
            ChallengeAdapter(
                currentSpeaker = viewModel.speaker.id,
                guideProfileIcon = viewModel.dialogue.profileIcon,
                onChallengeSelected = { viewModel.selectOption(it) },
                onChallengeConfirmed = { viewModel.confirmOption(it) }
            )
        // Every insertion scrolls to the last inserted row; for example, positionStart 5 with
        // itemCount 2 scrolls to position 6, keeping the newest message in view.
        adapter.registerAdapterDataObserver(
            object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    binding.recyclerView.scrollToPosition(positionStart + itemCount - 1)
                }
            }
        )

        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnLayoutChangeListener(::onLayoutChanged)
        // With no item animator, submitted list changes are applied without change animations.
        binding.recyclerView.itemAnimator = null

        // The input row starts hidden and appears only once the state's isInputVisible becomes
        // true.
        binding.editTextLayout.isGone = true
        binding.editText.setSessionId(viewModel.speaker.id)
        binding.editText.setOnEditorActionListener(::onEditorAction)
        binding.editText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Send is enabled only for non-blank text, so "   " leaves it disabled,
                    // matching the blank check in sendMessage.
                    binding.sendButton.isEnabled = !s.isNullOrBlank()
                }

                override fun afterTextChanged(s: Editable?) {}
            }
        )

        // Starts disabled because the watcher only runs once the text changes.
        binding.sendButton.isEnabled = false
        binding.sendButton.setOnClickListener(::onSendClicked)
        binding.vocabButton.setOnClickListener(::onVocabClicked)
        binding.continueButton.setOnClickListener(::onContinueClicked)
    }

    private fun observeViewModel() {
        // repeatOnLifecycle starts these collectors each time the view reaches STARTED and cancels
        // them when it drops below. A restart collects the current state value again with a fresh
        // distinctUntilChanged, so the current audio or hint may be handled again.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                with(viewModel.state) {
                    // The whole item list is resubmitted on every emission; the type check skips
                    // submission if the adapter is not a ChallengeAdapter.
                    map { it.items }
                        .onEach {
                            val adapter = binding.recyclerView.adapter
                            if (adapter is ChallengeAdapter) {
                                adapter.submitList(it)
                            }
                        }.launchIn(this@repeatOnLifecycle)

                    // distinctUntilChanged makes the keyboard open only on the change to visible,
                    // not on every state emission that keeps it visible.
                    map { it.isInputVisible }
                        .distinctUntilChanged()
                        .onEach {
                            binding.editTextLayout.isVisible = it
                            if (it) binding.editText.showKeyboard()
                        }
                        .launchIn(this@repeatOnLifecycle)

                    map { it.currentLine.isGoal }
                        .onEach {
                            binding.continueButton.isVisible = it
                        }
                        .launchIn(this@repeatOnLifecycle)

                    // States without audio are dropped, and identical consecutive clips are not
                    // replayed when only other fields change.
                    mapNotNull { it.audio }
                        .distinctUntilChanged()
                        .onEach { audio ->
                            AudioPlayer.getInstance().playBytes(
                                context = requireContext(),
                                bytes = audio,
                                readyListener = ::onAudioPlayed,
                                errorListener = ::onAudioError
                            )
                        }.launchIn(this@repeatOnLifecycle)

                    // Only a change to true opens the dialog; repeated true values from unrelated
                    // state changes do not stack dialogs.
                    map { it.shouldShowHint }
                        .distinctUntilChanged()
                        .onEach { shouldShowHint ->
                            if (shouldShowHint) showHintDialog()
                        }
                        .launchIn(this@repeatOnLifecycle)
                }
            }
        }
    }

    private fun observeHintResult() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Without a current back stack entry, this STARTED cycle ends without observing
                // hints.
                val savedStateHandle = findNavController().currentBackStackEntry?.savedStateHandle ?: return@repeatOnLifecycle
                // The default is an empty string, and blank values are ignored, so the initial
                // value never overwrites what the user has typed.
                savedStateHandle.getStateFlow("dialogue_hint", "").collect { hint ->
                    if (hint.isNotBlank()) binding.editText.setText(hint)
                }
            }
        }
    }

    /**
     * A false result from the player is reported to the view model as a playback failure; true
     * needs no action.
     */
    private fun onAudioPlayed(played: Boolean) {
        if (played.not()) viewModel.onPlaybackFailed()
    }

    private fun onAudioError(exception: Exception) {
        exception.printStackTrace()
    }

    private fun onBackClicked(view: View) {
        findNavController().popBackStack()
    }

    private fun onChallengesClicked(view: View) {
        showChallengesSheet()
    }

    private fun onLayoutChanged(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // When the list's bottom edge moves up, its content scrolls by the lost height so the same
        // rows stay at the bottom. For example, oldBottom 2400 and bottom 1800 scroll by 600 px.
        if (bottom < oldBottom) {
            view.scrollBy(0, oldBottom - bottom)
        }
    }

    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        var handled = false
        // Sends on the IME Done action or on a hardware Enter key-down. Other actions, including
        // Enter key-up, return false and are left to default handling.
        if ((actionId == EditorInfo.IME_ACTION_DONE) || (event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
            sendMessage()
            handled = true
        }

        return handled
    }

    private fun onSendClicked(view: View) {
        sendMessage()
    }

    private fun onVocabClicked(view: View) {
        // Reads the state snapshot at click time, so the vocabulary screen gets whichever line is
        // current at that moment.
        val line = viewModel.state.value.currentLine
        findNavController().navigateTo(
            DialogueSessionFragmentDirections.toVocabulary(
                args.unitId,
                args.lessonId,
                args.chapterId,
                line.id
            )
        )
    }

    private fun onContinueClicked(view: View) {
        // The continue button is visible only while the current line is a goal, so review opens
        // with that goal line's id.
        val line = viewModel.state.value.currentLine
        findNavController().navigateTo(
            DialogueSessionFragmentDirections.toReview(
                args.unitId,
                args.lessonId,
                args.chapterId,
                line.id
            )
        )
    }

    private fun sendMessage() {
        val message = binding.editText.text.toString()
        if (message.isNotBlank()) {
            // Clearing the field first also triggers the watcher, which disables the send button
            // again before the message goes to the view model.
            binding.editText.setText(null)
            binding.editText.hideKeyboard()
            viewModel.sendMessage(message)
        }
    }

    private fun showChallengesSheet() {
        binding.editText.hideKeyboard()
        // A new sheet and binding are built on every click, so the challenge list reflects the
        // dialogue at that time.
        val challengesBinding = DialogueChallengesSheetBinding.inflate(layoutInflater)
        val sheet = PopupSheet.Builder(requireContext()).run {
            setLifecycleOwner(viewLifecycleOwner)
            setContentView(challengesBinding)
            setMaxHeight(Int.MIN_VALUE)
            setMaxWidth(Int.MIN_VALUE)
            setBackgroundColor(R.color.sheet_background)
            setAlignment(Alignment.ALIGN_ANCHOR)
            setMarginHorizontal(8)
            setMarginVertical(8)
            setPadding(0)
            setCornerRadius(8F)
            setDraggable(false)
            build()
        }

        // A touch outside the sheet is forwarded to the fragment's root view so it still reaches
        // the views underneath, and then the sheet closes.
        sheet.setOnOutsideTouchListener { view, event ->
            view.performClick()
            binding.root.dispatchTouchEvent(event)
            sheet.dismiss()
        }

        // With ALIGN_ANCHOR, the sheet is positioned against the challenges button passed here.
        sheet.show(binding.challengesButton)

        challengesBinding.closeButton.setOnClickListener {
            sheet.dismiss()
        }

        challengesBinding.recyclerView.adapter = ChallengeSheetAdapter(
            challenges = viewModel.dialogue.challenges,
            currentSpeaker = viewModel.speaker.id
        )
    }

    private fun showHintDialog() {
        // The dialog is shown before its content is filled in; the texts and click handling are
        // set on the already-visible view.
        val dialogBinding = DialogueHintDialogBinding.inflate(layoutInflater)
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setView(dialogBinding.root)
            .show()

        dialogBinding.title.text = getString(R.string.dialogue_hint_title)
        dialogBinding.message.text = getString(R.string.dialogue_hint_message)
        dialogBinding.positiveButton.text = getString(R.string.dialogue_hint_ok)
        dialogBinding.positiveButton.setOnClickListener { dialog.dismiss() }
        dialogBinding.negativeButton.isGone = true

        // The listener covers every way of closing the dialog, not only the OK button, so the view
        // model is always told the hint was dismissed.
        dialog.setOnDismissListener { viewModel.onHintDismissed() }
    }
}
