/*
 * Gives ViewPager2 one page fragment per entry of pageTypes, in list order. A position outside the
 * list gets a plain, empty Fragment.
 */
package com.evvalio.ui.main.snap.history

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import snap.PageType

class SnapHistoryPagerAdapter(
    fragment: Fragment,
    private val pageTypes: List<PageType>
) : FragmentStateAdapter(fragment) {
    override fun createFragment(position: Int): Fragment {
        val type = pageTypes.getOrNull(position) ?: return Fragment()
        return SnapHistoryPageFragment.newInstance(type)
    }

    override fun getItemCount(): Int = pageTypes.size
}
