/*
 * Shows a bottom sheet with a list of hints from DialogHintsViewModel and opens it almost at full
 * screen height. While the view is started, three collectors map the view model's state onto the
 * list items, the error views and audio playback through AudioPlayer. Tapping an item's audio
 * button asks the view model to load that hint's audio. The resulting id and bytes come back
 * through state and are played here. "Try this" hands the hint text to the previous back stack
 * entry and closes the sheet.
 */
package com.evvalio.ui.main.dialog.hints

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.binding.ListScreenBinding
import app.dialoghint.DialogHintAdapter
import app.dialoghint.DialogHintState
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.res.LayoutIds
import app.util.AudioPlayer

/**
 * Bottom sheet Fragment with a list of hints to a Dialog
 */

class DialogHintsBottomSheetFragment : BottomSheetDialogFragment() {

    private val viewModel: DialogHintsViewModel by viewModels()

    private val binding by viewBinding(ListScreenBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.dialogHintsSheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val screenHeight = resources.displayMetrics.heightPixels
        // The inflated view's parent is the sheet container that BottomSheetBehavior is attached
        // to. The cast fails if the view has no View parent.
        with(view.parent as View) {
            updateLayoutParams { height = ViewGroup.LayoutParams.MATCH_PARENT }
            with(BottomSheetBehavior.from(this)) {
                isFitToContents = true
                isHideable = true
                skipCollapsed = true
                // On a 2000 px tall screen the peek height is 1700 px. With skipCollapsed and
                // isHideable, dragging down hides the sheet instead of collapsing it.
                peekHeight = (screenHeight * 0.85f).toInt()
                state = BottomSheetBehavior.STATE_EXPANDED
            }
            // Posted so the container's background is cleared on a later pass of the message
            // queue, leaving only the inflated layout's own drawing.
            post { background = null }
        }
        setUpViews()
        observeViewModel()
        // Observers are registered before loading is requested, but they only collect once the
        // view lifecycle reaches STARTED.
        viewModel.loadHints()
    }

    private fun observeViewModel() = viewLifecycleOwner.lifecycleScope.launch {
        // Last hint id and audio handled, kept across collection restarts of this view.
        var lastAudio: Any? = null
        // The three collectors are cancelled when the view drops below STARTED and relaunched on
        // return. Because lastAudio lives outside this block, a replayed pair does not restart
        // playback.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                viewModel.state.map { it.hintStates }.collect { hintStates ->
                    binding.list.adapter?.let { adapter ->
                        if (adapter is DialogHintAdapter) {
                            // Items are only submitted if setUpViews already installed a
                            // DialogHintAdapter.
                            adapter.submitList(hintStates)
                        }
                    }
                }
            }
            launch {
                // On error the list is hidden and playAll2 shown; otherwise the reverse.
                viewModel.state.map { it.hasError }.collect { hasError ->
                    binding.list.isVisible = !hasError
                    binding.playAll2.isVisible = hasError
                }
            }
            launch {
                viewModel.state
                    .map { it.audioHintId to it.audio }
                    .distinctUntilChanged()
                    .collect { (id, audio) ->
                        if (id to audio == lastAudio) return@collect
                        lastAudio = id to audio
                        // Playback starts only when both id and bytes are present; any null stops
                        // current playback.
                        if (id != null && audio != null) {
                            loadAudio(id, audio)
                        } else {
                            releaseAudio()
                        }
                    }
            }
        }
    }

    private fun loadAudio(index: Int, audio: ByteArray) {
        AudioPlayer.getInstance().playBytes(
            context = requireContext(),
            bytes = audio,
            readyListener = { success ->
                if (!success) {
                    // If the player reports it could not get ready, the hint index is passed back
                    // to the view model.
                    viewModel.selectHint(index)
                }
            },
            errorListener = Exception::printStackTrace,
        )
    }

    private fun selectHintAndClose(hint: DialogHintState) {
        findNavController().apply {
            // The previous screen reads the text from its savedStateHandle under "dialog_hint".
            previousBackStackEntry?.savedStateHandle?.set("dialog_hint", hint.hint.text)
            navigateUp()
        }
    }

    /**
     * Method that setups and initializes the Views
     */
    private fun setUpViews() {
        binding.list.adapter = DialogHintAdapter(
            audioButtonClickListener = { hintState ->
                viewModel.loadAudio(hintState)
            },
            tryThisButtonClickListener = this::selectHintAndClose,
        )
        // No item animator, so submitList updates redraw items without change animations.
        binding.list.itemAnimator = null
        binding.back.setOnClickListener { findNavController().navigateUp() }
        // playAll reloads the hints.
        binding.playAll.setOnClickListener { viewModel.loadHints() }
    }

    private fun releaseAudio() = AudioPlayer.getInstance().stopPlayback()
}
