/*
 * Hosts the dialog history screen. It wires up the list adapter and toolbar, then collects the
 * view model's state while the view is at least started and pushes the items and loading flag into
 * the views. A row click stores the selection in the nav-graph-scoped view model before navigating
 * on.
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
import com.evvalio.R
import com.evvalio.databinding.FragmentDialogHistoryBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class DialogHistoryFragment : Fragment(R.layout.fragment_dialog_history) {
    // Scoped to the navigation back stack entry so the selection survives navigation
    private val viewModel by navGraphViewModels<DialogHistoryViewModel>(R.id.dialogHistoryGraph)

    private val binding by viewBinding({ fragment: Fragment ->
        FragmentDialogHistoryBinding.bind(fragment.requireView())
    })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are set up before observing, so the adapter already exists when the first state
        // arrives; otherwise the safe cast would skip that list.
        setupViews()
        observeViewModel()
        viewModel.loadHistoryItems()
    }

    fun observeViewModel(): Job {
        return viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    (binding.list.adapter as? DialogHistoryAdapter)?.submitList(state.items)
                    binding.emptyText.isVisible = !state.isLoading && state.items.isEmpty()
                    // The spinner shows only while loading with no items yet; items that are
                    // already present stay visible during a reload.
                    binding.loading.isVisible = state.isLoading && state.items.isEmpty()
                }
            }
        }
    }

    fun setupViews() {
        binding.toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
        binding.list.adapter = DialogHistoryAdapter {
            viewModel.selectItem(it)
            findNavController().navigate(DialogHistoryDirections.getDirections())
        }
    }
}
