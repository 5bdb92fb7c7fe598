/*
 * Shows snap history as an expanded, full-height bottom sheet with history and favorite tabs paged
 * by a ViewPager2. The view model is scoped to the snap navigation graph, so it outlives this
 * sheet. The same tabs list feeds both the pager adapter and the tab titles, so positions line up.
 */
package com.evvalio.ui.main.snap.history

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT

import androidx.navigation.navGraphViewModels

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import com.evvalio.databinding.BottomsheetSnapHistoryBinding

import snap.PageType

import app.res.LayoutIds
import app.res.ViewIds

class SnapHistoryBottomSheetFragment : BottomSheetDialogFragment() {

  private val binding by viewBinding(BottomsheetSnapHistoryBinding::bind)
  private val viewModel: SnapHistoryViewModel by navGraphViewModels(ViewIds.snapGraph)

  private val tabs = listOf(PageType.HISTORY, PageType.FAVORITE)

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = inflater.inflate(LayoutIds.bottomsheetSnapHistory, container, false)

  override fun onDestroy() {
    // Because the view model lives with the nav graph and not with this fragment, it is not
    // cleared when the sheet closes; reset is called here instead.
    viewModel.reset()
    super.onDestroy()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.icon.setOnClickListener(::onCloseClicked)
    // The inflated view's parent is the dialog's bottom sheet container, which is the view
    // BottomSheetBehavior is attached to.
    configureBottomSheet(view.parent as View)
    setupViewPager()
  }

  private fun onCloseClicked(view: View) {
    dismiss()
  }

  private fun configureBottomSheet(bottomSheet: View) {
    bottomSheet.setBackgroundColor(Color.TRANSPARENT)

    val layoutParams = bottomSheet.layoutParams
    layoutParams.height = MATCH_PARENT
    bottomSheet.layoutParams = layoutParams

    BottomSheetBehavior.from(bottomSheet)
      .apply {
        isFitToContents = true
        isHideable = true
        // With skipCollapsed, a downward drag from the expanded state hides the sheet instead of
        // stopping at the collapsed height.
        skipCollapsed = true
        state = BottomSheetBehavior.STATE_EXPANDED
      }
  }

  private fun setupViewPager() = with(binding) {
    viewPager2.adapter = SnapHistoryPagerAdapter(this@SnapHistoryBottomSheetFragment, tabs)
    TabLayoutMediator(tabLayout, viewPager2) { tab, position ->
      configureTab(tab, position)
    }.attach()
  }

  private fun configureTab(tab: TabLayout.Tab, position: Int) {
    tab.setText(tabs[position].titleRes)
  }
}
