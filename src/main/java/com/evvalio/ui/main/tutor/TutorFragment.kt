/*
 * Shows the tutor section as swipeable pages under a tab strip: once the view exists,
 * setupViewPager gives the pager a TutorPagerAdapter and attaches a TabLayoutMediator that titles
 * each tab by position.
 */
package com.evvalio.ui.main.tutor

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.ui.tutor.TutorPagerAdapter
import app.binding.TabPagerBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.tabs.TabLayoutMediator
import delegates.ViewBindingAccess
import app.res.LayoutIds

class TutorFragment : Fragment(LayoutIds.tab_pager) {

    val binding by viewBinding(BindingFactory(), ViewBindingAccess.emptyCallback())

    fun setupViewPager() {
        val pagerAdapter = TutorPagerAdapter(this)
        // The adapter is set before the mediator attaches, because attach() throws if the pager
        // has no adapter yet.
        binding.pager.adapter = pagerAdapter
        // Each tab takes its title from the adapter's title list
        TabLayoutMediator(binding.tabs, binding.pager, false, true) { tab, position ->
            tab.text = pagerAdapter.getTabTitles()[position]
        }.attach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs here, not in onCreate, because BindingFactory binds through requireView(),
        // which throws before the view exists.
        setupViewPager()
    }

    class BindingFactory : (Fragment) -> TabPagerBinding {
        override fun invoke(fragment: Fragment): TabPagerBinding {
            return TabPagerBinding.bind(fragment.requireView())
        }
    }
}
