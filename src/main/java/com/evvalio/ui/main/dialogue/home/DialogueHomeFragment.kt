/*
 * Shows dialogue courses as swipeable pages under a tab strip: the pager adapter turns each course
 * in the shared view model into a DialogueFragment keyed by its id, and the tab mediator labels
 * each tab with that course's title. The pager is set up before load() is called on the view
 * model.
 */
package com.evvalio.ui.main.dialogue.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.navGraphViewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evvalio.R
import com.evvalio.databinding.FragmentDialogueHomeBinding
import com.evvalio.domain.course.DialogueCourse
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class DialogueHomeFragment : Fragment(R.layout.fragment_dialogue_home) {

    // Shared with the other screens of the dialogue navigation graph
    private val viewModel by navGraphViewModels<DialogueHomeViewModel>(R.id.nav_dialogue)
    private val binding by viewBinding { fragment: Fragment ->
        FragmentDialogueHomeBinding.bind(fragment.requireView())
    }

    /**
     * Page count equals the list size, so an empty list shows no pages and no tabs.
     */
    class CoursePagerAdapter(
        parentFragment: Fragment,
        val courses: List<DialogueCourse>
    ) : FragmentStateAdapter(parentFragment) {

        override fun getItemCount(): Int {
            return courses.size
        }

        override fun createFragment(position: Int): Fragment {
            return DialogueFragment.newInstance(courses[position].id)
        }
    }

    private fun setupViewPager() {
        binding.viewPager.adapter = CoursePagerAdapter(this, viewModel.courses)
        // The false argument turns off automatic tab rebuilding when the adapter's data changes;
        // true smooth-scrolls the pager when a tab is tapped.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, false, true) { tab, position ->
            configureTab(tab, position)
        }.attach()
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = viewModel.courses[position].title
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViewPager()
        viewModel.load()
    }
}
