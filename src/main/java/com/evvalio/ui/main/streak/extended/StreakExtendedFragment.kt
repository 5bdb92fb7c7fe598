/*
 * Shows the extended streak screen: it collects the view model's streak and UI state flows while
 * the view is at least STARTED. During loading only the progress bar shows; otherwise the streak
 * content does. Each non-null streak rebuilds the day grid, texts and button action from a day
 * count one above the stored current days. The button either navigates onward or finishes the
 * activity.
 */
package com.evvalio.ui.main.streak.extended

import adapter.StreakExtendedAdapter
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evvalio.R
import com.evvalio.data.entity.Streak
import com.evvalio.databinding.FragmentStreakExtendedBinding
import com.evvalio.domain.streak.StreakExtendedItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import util.StreakExtendedHelper
import app.util.navigateSafely

class StreakExtendedFragment : Fragment(R.layout.fragment_streak_extended) {
    private val binding by viewBinding(FragmentStreakExtendedBinding::bind)
    private val viewModel by viewModels<StreakExtendedViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both collectors use the view lifecycle, so they stop when the view is destroyed and
        // restart with a new view.
        observeStreakData()
        setStreakExtendedUiFlowCollector()
    }

    private fun observeStreakData() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Null streaks are skipped, so nothing renders until a non-null value arrives.
                viewModel.streak.collect { streak: Streak? ->
                    if (streak != null) {
                        showStreak(streak)
                        // Passes the same count that showStreak uses, e.g. 4 stored current days
                        // gives 5.
                        viewModel.setDays(count = streak.current.days + 1)
                    }
                }
            }
        }
    }

    /**
     * Returns the launched Job, so a caller holding it can cancel this collector on its own.
     */
    fun setStreakExtendedUiFlowCollector(): Job =
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { uiState ->
                    // Show only the progress bar while loading, otherwise the streak content
                    val isLoading = uiState is StreakExtendedViewModel.UiState.Loading
                    binding.progressBar.isVisible = isLoading
                    binding.recycler.isVisible = !isLoading
                    binding.streakCompletedText.isVisible = !isLoading
                    binding.streakCompletedTitle.isVisible = !isLoading
                    binding.streakCompletedButton.isVisible = !isLoading
                }
            }
        }

    private fun showStreak(streak: Streak) {
        with(binding) {
            // A stored current days of 6 gives 7 here, and 7 is used for the items, texts and
            // navigation argument.
            val days = streak.current.days + 1
            val items: List<StreakExtendedItem> = StreakExtendedHelper.items(days)
            // The span count equals the item count, so with the default vertical orientation all
            // items fit on a single row.
            recycler.layoutManager = GridLayoutManager(requireContext(), items.size)
            recycler.adapter = StreakExtendedAdapter(items)
            // Each emission replaces the previous listener, so the click always uses the latest
            // day count.
            streakCompletedButton.setOnClickListener {
                when {
                    StreakExtendedHelper.isCompletedDays(days) -> findNavController()
                        .navigateSafely(StreakExtendedDirections.toStreakAction(daysInPreviousWeek = days))
                    else -> requireActivity().finish()
                }
            }
            // The helper returns a pair whose first value is the title and whose second is the
            // button label.
            with(StreakExtendedHelper.texts(requireContext(), days)) {
                streakCompletedText.text =
                    getString(R.string.streak_completed_message, days)
                streakCompletedTitle.text = first
                streakCompletedButton.text = second
            }
        }
    }
}
