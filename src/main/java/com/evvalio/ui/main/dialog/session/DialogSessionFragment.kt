/*
 * A chat-style lesson session screen: the user types messages, and the view model answers with a
 * state that this fragment draws. onViewCreated first builds the views, including the list adapter
 * that updateListAdapter needs, then starts the collectors, and only then calls initSession. Each
 * part of the state (messages, idle flag, goal flag, audio, error flag) is collected separately
 * while the view is at least STARTED and drives one widget or action. A hint chosen on the hints
 * screen comes back through the back stack entry's saved state under "dialog_hint" and fills the
 * input field. Audio goes through the shared AudioPlayer, which is stopped when the fragment is
 * destroyed.
 */
package com.evvalio.ui.main.dialog.session

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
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
import challenges.ChallengesAdapter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonSizeSpec
import app.binding.FooterBinding
import com.evvalio.databinding.FragmentDialogSessionBinding
import app.binding.RecyclerPanelBinding
import dialog.ChatItem
import dialog.DialogAdapter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import app.res.AppStrings
import app.res.ColorRes
import app.res.LayoutIds
import app.util.AudioPlayer
import app.util.KeyboardHelper
import app.util.LanguageFont

class DialogSessionFragment : Fragment(LayoutIds.fragment_dialog_session) {

    /**
     * Scoped to this fragment, so the state outlives configuration changes but not the fragment.
     */
    private val viewModel: DialogSessionViewModel by viewModels()
    private val args: DialogSessionFragmentArgs by navArgs()
    /**
     * Valid only while the fragment's view exists, so every binding access happens in view
     * callbacks or in lifecycle-bound collectors.
     */
    private val binding: FragmentDialogSessionBinding by viewBinding(FragmentDialogSessionBinding::bind)

    private fun observeHintResult(): Job =
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // If there is no current entry, the block ends and nothing is collected until the
                // view next reaches STARTED.
                val savedStateHandle = findNavController().currentBackStackEntry?.savedStateHandle ?: return@repeatOnLifecycle
                // A StateFlow replays its current value, so each restart of the block sets the
                // stored hint again; the empty default is filtered out by setHintText.
                savedStateHandle.getStateFlow("dialog_hint", "").collect { hint ->
                    setHintText(hint)
                }
            }
        }

    private fun setHintText(hint: String) {
        if (hint.isNotBlank()) {
            binding.editText.setText(hint)
        }
    }

    private fun observeViewModel(): Job =
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {

                // Each child coroutine below collects this same flow on its own, so one widget's
                // updates do not wait on another's.
                val baseState = viewModel.state

                launch {
                    baseState
                        .map { state -> state.messageStates }
                        .collect { messages -> updateListAdapter(messages) }
                }
                // distinctUntilChanged means the keyboard is shown only when the idle flag flips,
                // not on every new state.
                launch {
                    baseState
                        .map { state -> state.isIdle() }
                        .distinctUntilChanged()
                        .collect { idle -> updateEditTextVisibility(idle) }
                }
                launch {
                    baseState
                        .map { state -> state.session.isGoal }
                        .collect { isGoal -> updateContinueButton(isGoal) }
                }
                // Null audio is dropped. A ByteArray compares by reference, so the same array
                // instance is not replayed, but a new array is played even if its bytes are equal.
                launch {
                    baseState
                        .mapNotNull { state -> state.audio }
                        .distinctUntilChanged()
                        .collect { audio -> playAudio(audio) }
                }
                // The dialog opens once per false-to-true change. Dismissing it calls clearError,
                // which lets the next error open it again.
                launch {
                    baseState
                        .map { state -> state.hasError }
                        .distinctUntilChanged()
                        .collect { hasError -> onHasErrorChanged(hasError) }
                }
            }
        }

    private fun updateListAdapter(messages: List<ChatItem>) {
        // A safe cast, so this is a no-op if the adapter is missing; setupViews installs it before
        // any collector starts.
        val adapter = binding.recyclerView.adapter as? DialogAdapter
        adapter?.submitList(messages)
    }

    /**
     * Receives the idle flag, so the input row appears only when the session is idle.
     */
    private fun updateEditTextVisibility(visible: Boolean) {
        binding.editTextLayout.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            KeyboardHelper.show(requireActivity(), binding.editText)
        }
    }

    private fun updateContinueButton(isGoal: Boolean) {
        binding.continueButton.visibility = if (isGoal) View.VISIBLE else View.GONE
    }

    private fun onHasErrorChanged(hasError: Boolean) {
        if (hasError) {
            showInfoDialog()
        }
    }

    private fun playAudio(audioBytes: ByteArray) {
        AudioPlayer.getInstance().playBytes(
            context = requireContext(),
            bytes = audioBytes,
            readyListener = { isPlaying ->
                if (!isPlaying) {
                    viewModel.clearAudio()
                }
            },
            errorListener = { ex -> ex.printStackTrace() }
        )
    }

    /**
     * Shared by the keyboard action and closeButton; blank input is ignored, so no empty message
     * is posted.
     */
    fun submitInput() {
        val searchText = binding.editText.text.toString()
        if (searchText.isBlank()) {
            return
        }

        // Clearing the field also fires onTextChanged, which disables closeButton again.
        binding.editText.setText(null)

        KeyboardHelper.hide(requireActivity())
        viewModel.postUserMessage(searchText)
    }

    private fun setupViews() {
        with(binding) {
            // lesson and language are read synchronously here, so they must be ready in the view
            // model when the view is created.
            titleText.text = viewModel.lesson.title

            toolbar.setNavigationOnClickListener {
                findNavController().navigateUp()
            }

            challengesButton.isVisible = viewModel.lesson.challenges.isNotEmpty()
            challengesButton.setOnClickListener {
                showChallengesBalloon()
            }

            val dialogAdapter = DialogAdapter(
                languageId = viewModel.language.id,
                aiProfileIconUrl = viewModel.lesson.profileIcon,
                aiMessageClickListener = { viewModel.playAudio(it) },
                aiMessageTranslateButtonClickListener = { viewModel.translate(it) }
            )
            // Scroll to the newest item when the adapter reports a range of items.
            dialogAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {

                // For example, 2 items inserted at position 5 scroll the list to position 6, the
                // last new item.
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    (positionStart + itemCount - 1).also { newPosition ->
                        binding.recyclerView.smoothScrollToPosition(newPosition)
                    }
                }

            })
            recyclerView.adapter = dialogAdapter
            // Keep the bottom of the list in view when the list gets shorter, e.g. when the keyboard opens.
            recyclerView.addOnLayoutChangeListener { view, _, _, _, bottom, _, _, _, oldBottom ->
                if (bottom < oldBottom) {
                    // For example, if the bottom moves from 1800 to 1200, the content is scrolled
                    // up by 600 pixels so the same rows stay in view.
                    view.scrollBy(0, oldBottom - bottom)
                }
            }
            // With no item animator, inserted and changed rows appear at once.
            recyclerView.itemAnimator = null
            // Stays hidden until the idle collector reports true.
            editTextLayout.isVisible = false

            LanguageFont.applyFont(editText, viewModel.language.id)
            editText.setOnEditorActionListener { _, actionId, keyEvent ->
                when {
                    // Returning true consumes the action. An Enter key-up falls through to false,
                    // so only the key-down submits.
                    actionId == EditorInfo.IME_ACTION_DONE -> submitInput().let { true }
                    keyEvent != null
                            && keyEvent.action == KeyEvent.ACTION_DOWN
                            && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER -> submitInput().let { true }

                    else -> false
                }
            }

            editText.addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // closeButton acts as the send button and is enabled only while the text is
                    // not blank.
                    binding.closeButton.isEnabled = !s.isNullOrBlank()
                }

                override fun afterTextChanged(s: Editable?) = Unit

            })

            // Starts disabled because the field starts empty.
            closeButton.isEnabled = false
            closeButton.setOnClickListener {
                submitInput()
            }

            menuButton.setOnClickListener {
                // The session id is read from the state at click time, not when the listener is
                // set.
                findNavController().navigate(
                    DialogSessionFragmentDirections.actionDialogSessionToHints(
                        args.dialogCourseId,
                        args.dialogChapterId,
                        args.dialogLessonId,
                        viewModel.state.value.session.id
                    )
                )
            }

            continueButton.setOnClickListener {
                findNavController().navigate(
                    DialogSessionFragmentDirections.actionDialogSessionToResult(
                        args.dialogCourseId,
                        args.dialogChapterId,
                        args.dialogLessonId,
                        viewModel.state.value.session.id
                    )
                )
            }
        }
    }

    private fun showChallengesBalloon() {
        // Hidden first so the keyboard does not cover the balloon.
        KeyboardHelper.hide(requireActivity())

        val balloonBinding = RecyclerPanelBinding.inflate(layoutInflater)
        val balloon = Balloon.Builder(requireContext()).run {
            setLifecycleOwner(viewLifecycleOwner)
            setLayout(balloonBinding)

            // Both dimensions wrap the content (BalloonSizeSpec.WRAP is Int.MIN_VALUE).
            setWidth(BalloonSizeSpec.WRAP)
            setHeight(BalloonSizeSpec.WRAP)

            setBackgroundColorResource(ColorRes.balloon_background)
            setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)

            setMarginLeft(8)
            setMarginRight(8)
            setElevation(0)
            setCornerRadius(8f)

            // Outside touches do not dismiss the balloon on their own; the listener below handles
            // them instead.
            setDismissWhenTouchOutside(false)

            build()
        }.also {
            // The outside touch is passed to the fragment's root view before dismissing, so one
            // tap both closes the balloon and reaches the screen under it.
            it.setOnBalloonOutsideTouchListener { view, event ->
                view.performClick()
                binding.root.dispatchTouchEvent(event)
                it.dismiss()
            }
        }

        balloon.showAlignBottom(binding.challengesButton)
        balloonBinding.actionButton.setOnClickListener {
            balloon.dismiss()
        }

        // The adapter is attached after the balloon is shown, using the same challenges list that
        // decides challengesButton's visibility.
        balloonBinding.recyclerView.adapter = ChallengesAdapter(
            viewModel.lesson.challenges,
            viewModel.language.id
        )
    }

    private fun showInfoDialog() {
        val dialogBinding = FooterBinding.inflate(layoutInflater)
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setView(dialogBinding.root)
            .show()

        dialogBinding.footerText.text = getString(AppStrings.error_title)
        dialogBinding.titleText.text = getString(AppStrings.error_message)
        dialogBinding.cancelButton.text = getString(AppStrings.ok)
        dialogBinding.cancelButton.setOnClickListener {
            dialog.dismiss()
        }

        // The dialog keeps a single OK button.
        dialogBinding.confirmButton.isVisible = false

        // Runs for every way of closing (button, back, outside tap), so the error flag is always
        // reset when the dialog goes away.
        dialog.setOnDismissListener {
            viewModel.clearError()
        }
    }

    override fun onDestroy() {
        // Stopped here rather than when the view is destroyed, so playback can go on while the
        // fragment sits on the back stack.
        AudioPlayer.getInstance().stopPlayback()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
        observeHintResult()

        // Called after the collectors are launched, so the screen is already observing when the
        // session starts.
        viewModel.initSession()
    }
}
