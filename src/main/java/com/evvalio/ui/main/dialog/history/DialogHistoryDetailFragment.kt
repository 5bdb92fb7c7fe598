/*
 * Shows a past dialog's messages in a list with a loading indicator, and plays message audio that
 * the view model exposes. On view creation it wires the toolbar and adapter, starts collectors on
 * the view model's state, then asks it to load messages. Adapter clicks go to the view model, and
 * its state changes flow back into the list and the player. A failed playback resets the view
 * model state, and destroying the fragment stops the shared player.
 */
package com.evvalio.ui.main.dialog.history

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evvalio.databinding.FragmentDialogHistoryDetailBinding
import dialog.DialogAdapter
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.res.LayoutIds
import app.res.ViewIds
import app.util.AudioPlayer

class DialogHistoryDetailFragment : Fragment(LayoutIds.fragmentDialogHistoryDetail) {

    /**
     * Scoped to the navigation graph, so this instance is shared with other destinations in that
     * graph rather than owned by this fragment.
     */
    private val viewModel: DialogHistoryViewModel by navGraphViewModels(ViewIds.dialogHistoryGraph)
    private val binding by viewBinding(FragmentDialogHistoryDetailBinding::bind)
    /**
     * The last audio array handed to the player, kept so the same array is not played again if
     * collection restarts and re-emits it.
     */
    private var lastPlayedAudio: ByteArray? = null

    override fun onDestroy() {
        AudioPlayer.getInstance().stopPlayback()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
        viewModel.loadMessages()
    }

    private fun observeViewModel() = viewLifecycleOwner.lifecycleScope.launch {
        // Collectors run only while the view is at least STARTED, are cancelled below it, and
        // restart when it returns.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                viewModel.state.map { it.messageStates }.collect { messages ->
                    val adapter = binding.list.adapter as? DialogAdapter
                    adapter?.submitList(messages)
                }
            }
            launch {
                viewModel.state.map { it.isLoading }.collect { isLoading ->
                    binding.loading.isVisible = isLoading
                }
            }
            launch {
                viewModel.state.map { it.messageAudio }
                    .distinctUntilChanged()
                    .collect { audio ->
                        if (audio !== lastPlayedAudio) {
                            lastPlayedAudio = audio
                            if (audio != null) {
                                showFile(audio)
                            }
                        }
                    }
            }
        }
    }

    private fun showFile(file: ByteArray) {
        AudioPlayer.getInstance().playBytes(requireContext(), file, ::onBooleanResult, ::logError)
    }

    private fun setupViews() {
        binding.toolbar.setNavigationOnClickListener(::navigateBack)
        binding.title.text = viewModel.lesson.title
        binding.list.adapter = DialogAdapter(
            languageId = viewModel.language.id,
            aiProfileIconUrl = viewModel.lesson.profileIcon,
            aiMessageClickListener = { viewModel.playMessageAudio(it) },
            aiMessageTranslateButtonClickListener = { viewModel.translateMessage(it) }
        )
    }

    /**
     * Only failure is acted on: false resets the view model state, and true changes nothing.
     */
    private fun onBooleanResult(success: Boolean) {
        if (!success) {
            viewModel.resetState()
        }
    }

    private fun logError(error: Exception) {
        error.printStackTrace()
    }

    private fun navigateBack(view: View) {
        findNavController().navigateUp()
    }

}
