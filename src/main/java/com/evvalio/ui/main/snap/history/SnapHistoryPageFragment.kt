/*
 * Shows one page of snap quiz history, either full history or favorites as chosen by the "type"
 * argument, using a view model shared across the snapHistoryNav graph. On view creation it wires
 * up the list, collects the matching state flow and requests the first load. Scrolling to the last
 * item requests more. Loading with no items shows a spinner, and the other states show the items
 * or an empty message.
 */
package com.evvalio.ui.main.snap.history

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvalio.R
import com.evvalio.databinding.FragmentSnapHistoryPageBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import snap.PageType

class SnapHistoryPageFragment : Fragment(R.layout.fragment_snap_history_page) {

    private val binding by viewBinding(FragmentSnapHistoryPageBinding::bind)
    private val viewModel by navGraphViewModels<SnapHistoryViewModel>(R.id.snapHistoryNav)

    /**
     * Lazy so that isFavorite, which reads the arguments, is evaluated only once the fragment is
     * in use, after newInstance has set them.
     */
    private val historyAdapter by lazy {
        SnapHistoryAdapter(
            isFavoriteMode = isFavorite,
            onItemClick = ::onHistoryClick,
            onFavoriteToggle = ::onFavoriteButtonClick
        )
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            // With an empty list both sides are -1 (NO_POSITION), so a scroll callback then also
            // triggers a load.
            if (layoutManager.findLastVisibleItemPosition() == historyAdapter.itemCount - 1) {
                loadMore()
            }
        }
    }

    private val pageType by lazy {
        // A missing type argument falls back to HISTORY, and an unknown name makes valueOf throw
        // IllegalArgumentException.
        PageType.valueOf(arguments?.getString("type") ?: PageType.HISTORY.name)
    }

    private val isFavorite: Boolean
        get() = pageType == PageType.FAVORITE

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
        loadMore()
    }

    private fun observeViewModel() {
        // The flow is chosen once per view, since the page type is fixed once read.
        val stateFlow = if (isFavorite) viewModel.favoritesStateFlow else viewModel.historiesStateFlow
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarted when it
            // returns.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                stateFlow.collect { state ->
                    when (state) {
                        is SnapHistoryViewModel.HistoryState.Loading.EMPTY -> showLoading()
                        is SnapHistoryViewModel.HistoryState.Loading.LoadingWithItems -> showHistory(state.historyItems)
                        is SnapHistoryViewModel.HistoryState.Loaded -> showHistory(state.historyItems)
                    }
                }
            }
        }
    }

    private fun onFavoriteButtonClick(id: String, setFavorite: Boolean) = viewModel.setFavorite(id, setFavorite)

    private fun onHistoryClick(id: String) {
        // Ids the view model cannot resolve are ignored.
        val snapQuiz = viewModel.findQuiz(id) ?: return
        startActivity(
            SnapHistoryDetailActivity.createIntent(requireContext(), snapQuiz)
        )
        requireActivity().overridePendingTransition(R.anim.detail_enter, R.anim.detail_exit)
    }

    private fun setupViews() {
        binding.message.text = getString(if (isFavorite) R.string.snap_favorites_empty else R.string.snap_history_empty)
        binding.list.adapter = historyAdapter
        // Clearing first leaves exactly this one listener attached.
        binding.list.clearOnScrollListeners()
        binding.list.addOnScrollListener(scrollListener)
    }

    private fun showHistory(items: List<HistoryItem>) {
        binding.loading.isVisible = false
        // Once items arrive, exactly one of the content and the empty message is visible.
        binding.content.isVisible = items.isNotEmpty()
        binding.emptyHistory.isVisible = items.isEmpty()
        historyAdapter.submitList(items)
    }

    private fun showLoading() {
        binding.loading.isVisible = true
        binding.content.isVisible = false
        binding.emptyHistory.isVisible = false
    }

    private fun loadMore() = if (isFavorite) viewModel.fetchFavorites() else viewModel.fetchHistories()

    companion object {
        fun newInstance(type: PageType): SnapHistoryPageFragment = SnapHistoryPageFragment().apply {
            arguments = bundleOf("type" to type.name)
        }
    }
}
