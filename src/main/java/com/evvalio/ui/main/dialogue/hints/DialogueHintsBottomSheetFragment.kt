/*
 * Shows dialogue hints in a full-height bottom sheet that opens expanded and is driven by the
 * state flow of DialogueHintsViewModel. Once the view exists, the adapter and buttons are wired
 * first. Three collectors, alive only while the view is started, then push the hint list, switch
 * between the list and a retry layout, and start or stop audio from the state's audio index and
 * bytes. Choosing a hint hands its text back to the previous screen and closes the sheet.
 */
package com.evvalio.ui.main.dialogue.hints

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.util.AudioPlayer
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evvalio.R
import com.evvalio.databinding.BottomsheetDialogueHintsBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import hintlist.DialogueHint
import hintlist.HintsAdapter
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class DialogueHintsBottomSheetFragment : BottomSheetDialogFragment() {
    private val viewModel: DialogueHintsViewModel by viewModels()
    private val binding by viewBinding(BottomsheetDialogueHintsBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottomsheet_dialogue_hints, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The sheet container fills the screen and opens fully expanded
        with(view.parent as View) {
            layoutParams = layoutParams.apply { height = ViewGroup.LayoutParams.MATCH_PARENT }
            val behavior = BottomSheetBehavior.from(this)
            behavior.isFitToContents = true
            behavior.isHideable = true
            behavior.skipCollapsed = true
            // With skipCollapsed set, the sheet goes straight to expanded. The peek height is 85%
            // of the screen height, so a 2000 px screen gives 1700 px.
            behavior.peekHeight = (resources.displayMetrics.heightPixels * 0.85f).toInt()
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            post { background = null }
        }

        // The adapter must be set before observing, because the hints collector casts it with as?.
        // Without an adapter, submitted lists would be dropped silently.
        setupViews()
        observeViewModel()
        viewModel.loadHints()
    }

    private fun setupViews() {
        binding.hintsRecycler.adapter = HintsAdapter(
            onHintClicked = { hint -> viewModel.onHintClicked(hint) },
            onHintSelected = { hint -> selectHintAndClose(hint) }
        )
        // With no item animator, submitted lists update rows in place without change animations.
        binding.hintsRecycler.itemAnimator = null
        binding.backButton.setOnClickListener { findNavController().navigateUp() }
        binding.retryButton.setOnClickListener { viewModel.loadHints() }
    }

    private fun observeViewModel() = viewLifecycleOwner.lifecycleScope.launch {
        // Last index and bytes handled, kept across collection restarts of this view.
        var lastAudio: Any? = null
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.state.map { it.hints }.onEach { hints ->
                (binding.hintsRecycler.adapter as? HintsAdapter)?.submitList(hints)
            }.launchIn(this)

            viewModel.state.map { it.showRetry }.onEach { showRetry ->
                binding.hintsRecycler.visibility = if (showRetry) View.GONE else View.VISIBLE
                binding.retryLayout.visibility = if (showRetry) View.VISIBLE else View.GONE
            }.launchIn(this)

            // distinctUntilChanged starts over with each STARTED cycle, so lastAudio is what keeps
            // an unchanged pair from replaying when the view comes back. Pair equality compares
            // the ByteArray by reference, so new bytes with equal content still count as a change.
            viewModel.state.map { it.audioIndex to it.audioBytes }.distinctUntilChanged().onEach { (index, data) ->
                val audio = index to data
                if (audio == lastAudio) return@onEach
                lastAudio = audio
                // Both values are needed to play. A null index or null bytes stops any playback
                // instead.
                if (index != null && data != null) {
                    playAudio(index, data)
                } else {
                    stopAudio()
                }
            }.launchIn(this)
        }
    }

    private fun playAudio(hintId: Int, data: ByteArray) {
        AudioPlayer.getInstance().playBytes(
            requireContext(), data,
            readyListener = { completed ->
                if (!completed) viewModel.onAudioFailed(hintId)
            },
            errorListener = { e -> e.printStackTrace() },
        )
    }

    private fun selectHintAndClose(hint: DialogueHint) {
        findNavController().let { controller ->
            controller.previousBackStackEntry?.savedStateHandle?.set("dialogue_hint", hint.content.text)
            controller.navigateUp()
        }
    }

    private fun stopAudio() = AudioPlayer.getInstance().stopPlayback()

    companion object
}
