/*
 * Shows one past dialogue. setupViews sets the title and attaches a DialogueAdapter built from the
 * view model's dialogue and speaker. observeViewModel collects the view model's state while the
 * view is at least started, and load is called last to request data. One collector toggles the
 * loading indicator and passes items to the adapter; the other sends each changed, non-null
 * imageBytes to BytesPlayer and reports a failed play back to the view model.
 */
package com.evvalio.ui.main.dialogue.history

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
import com.evvalio.R
import com.evvalio.databinding.FragmentDialogueHistoryDetailBinding
import dialogue.DialogueAdapter
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import media.BytesPlayer

class DialogueHistoryDetailFragment : Fragment(R.layout.fragment_dialogue_history_detail) {
    private val binding by viewBinding(FragmentDialogueHistoryDetailBinding::bind)

    // Scoped to the navigation back stack entry so the view model outlives this view
    private val viewModel: DialogueHistoryDetailViewModel by navGraphViewModels(R.id.dialogueHistoryDetailFragment)

    private fun observeViewModel() = viewLifecycleOwner.lifecycleScope.launch {
        // Both collectors are cancelled when the view drops below STARTED and are relaunched on
        // return, so the latest image bytes are emitted and played again after a restart.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel
                .state
                .map {
                    binding.loading.isVisible = it.isLoading
                    (binding.recyclerView.adapter as? DialogueAdapter)?.submitList(it.items)
                }
                .launchIn(this)
            viewModel
                .state
                .map { it.imageBytes }
                .distinctUntilChanged()
                .map { bytes ->
                    if (bytes != null) {
                        showImage(bytes)
                    }
                }.launchIn(this)
        }
    }

    private fun showImage(bytes: ByteArray) {
        BytesPlayer.getInstance().play(
            requireContext(),
            bytes,
            { success ->
                if (!success) {
                    viewModel.onImageLoadFailed()
                }
            },
            { e ->
                e.printStackTrace()
            }
        )
    }

    private fun setupViews() {
        binding.toolbar.setNavigationOnClickListener { _ ->
            findNavController().navigateUp()
        }
        binding.title.text = viewModel.dialogue.title
        binding.recyclerView.adapter = DialogueAdapter(
            speakerId = viewModel.speaker.id,
            profileIcon = viewModel.dialogue.profileIcon,
            listener = { viewModel.onItemClick(it) },
            actionListener = { viewModel.onItemAction(it) },
        )
    }

    override fun onDestroy() {
        BytesPlayer.getInstance().release()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
        // Called after the adapter is attached, so the first items have a list to reach.
        viewModel.load()
    }
}
