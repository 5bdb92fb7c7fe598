/*
 * Shows one pager page per dialog course, with tabs titled by course, using the view model shared
 * across the navigation graph. onViewCreated builds the adapter and tab mediator from the course
 * list first, then asks the view model to load lesson items.
 */
package com.evvalio.ui.main.dialog.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.navGraphViewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evvalio.R
import com.evvalio.databinding.FragmentDialogHomeBinding
import com.evvalio.model.course.DialogCourse
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class DialogHomeFragment : Fragment(R.layout.fragment_dialog_home) {

  // Shared with the other screens of the same navigation graph
  val viewModel by navGraphViewModels<DialogHomeViewModel>(R.id.dialog_nav_graph)

  private val binding by viewBinding(FragmentDialogHomeBinding::bind)

  private fun setTabTitle(tab: TabLayout.Tab, i: Int) {
    // The tab position equals the pager page index, so this is the same course that the adapter
    // shows on that page.
    val course = viewModel.courses[i]
    tab.text = course.title
  }

  private fun setupPager() {
    binding.pager.adapter = CoursePagerAdapter(this, viewModel.courses)
    // With autoRefresh set to false, the tabs are not rebuilt when the adapter reports data
    // changes. With smoothScroll set to true, tab taps animate the page switch.
    TabLayoutMediator(binding.tabs, binding.pager, false, true, ::setTabTitle)
      .attach()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupPager()
    viewModel.load()
  }

  class CoursePagerAdapter(
    parentFragment: Fragment,
    private val courses: List<DialogCourse>
  ) : FragmentStateAdapter(parentFragment) {
    override fun createFragment(position: Int): Fragment = DialogLessonsFragment.newInstance(
      courses[position].id
    )

    override fun getItemCount(): Int = courses.size
  }
}
