/*
 * Shows one saved quiz: its language in the search bar title, the question as the title, optional
 * answer options and the answer text in the nav bar title.
 */
package com.evvalio.ui.main.snap.history

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import options.SnapOptionsAdapter
import app.res.AnimRes
import app.res.LayoutIds
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evvalio.databinding.FragmentSnapHistoryDetailBinding

class SnapHistoryDetailFragment :
  Fragment(LayoutIds.fragmentSnapHistoryDetail) {

  private val binding by viewBinding(FragmentSnapHistoryDetailBinding::bind)
  /**
   * Holds the navigation args that the activity passes through setGraph.
   */
  private val viewModel by navArgs<SnapHistoryDetailFragmentArgs>()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Null args leave the whole layout unbound, including the toolbar's close listener.
    val quizDetail = viewModel.snapQuizDetail ?: return

    binding.toolbar.setNavigationOnClickListener(::onNavigationClick)
    binding.searchBar.title.text = quizDetail.language
    binding.title.text = quizDetail.question

    // Both checks are needed because the defaults mark a quiz without choices. For example,
    // options [a, b, c] with correctOption 1 become the pairs (a, false), (b, true), (c, false).
    if (quizDetail.options.isNotEmpty() && quizDetail.correctOption > -1) {
      val answers = quizDetail.options.mapIndexed { index, option ->
        option to (index == quizDetail.correctOption)
      }
      binding.optionsRecycler.run {
        isVisible = true
        // The adapter receives both the correct index and the flagged pairs and starts already
        // revealed; item animations are turned off.
        adapter = SnapOptionsAdapter(quizDetail.correctOption, answers).apply { setRevealed(true) }
        itemAnimator = null
      }
    } else {
      binding.optionsRecycler.isVisible = false
    }

    binding.navBar.title.text = quizDetail.answer
  }

  private fun onNavigationClick(@Suppress("UNUSED_PARAMETER") view: View) {
    // Closes the host activity instead of popping a back stack, with the same transition the
    // activity plays on back press.
    requireActivity().finish()
    requireActivity().overridePendingTransition(AnimRes.enterAnim, AnimRes.exitAnim)
  }
}
