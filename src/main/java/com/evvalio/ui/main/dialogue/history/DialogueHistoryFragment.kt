/*
 * Shows a list of past dialogues from a view model shared across a navigation graph and opens a
 * detail screen when an item is tapped. Views and collection are set up before load runs, and each
 * emitted state sets the list contents and the visibility of the empty text and spinner.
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
import com.evvalio.databinding.FragmentDialogueHistoryBinding
import kotlinx.coroutines.launch
import navigation.navigateTo

class DialogueHistoryFragment : Fragment(R.layout.b0) {

    /**
     * Scoped to the navigation graph, so other destinations in that graph share this instance.
     */
    private val viewModel by navGraphViewModels<DialogueHistoryViewModel>(R.id.D5)
    private val binding by viewBinding(FragmentDialogueHistoryBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
        // Runs on every view creation, including after returning from the detail screen.
        viewModel.load()
    }

    private fun setupViews() {
        binding.toolbar.setNavigationOnClickListener { onBackClicked(it) }
        binding.recyclerView.adapter = DialogueHistoryAdapter { item ->
            viewModel.select(item)
            findNavController().navigateTo(DialogueHistoryDirections.toDetail())
        }
    }

    private fun observeViewModel() = viewLifecycleOwner.lifecycleScope.launch {
        // Repeats on the fragment's own lifecycle, inside the view's scope.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.state.collect(::render)
        }
    }

    private fun render(state: DialogueHistoryViewModel.UiState) {
        (binding.recyclerView.adapter as? DialogueHistoryAdapter)?.submitList(state.items)
        // Loading with 3 items hides both indicators, while finished with 0 items shows only the
        // empty text.
        binding.emptyText.isVisible = !state.isLoading && state.items.isEmpty()
        // The spinner only shows while there is nothing to display yet.
        binding.loading.isVisible = state.isLoading && state.items.isEmpty()
    }

    private fun onBackClicked(view: View) {
        findNavController().a0()
    }
}
