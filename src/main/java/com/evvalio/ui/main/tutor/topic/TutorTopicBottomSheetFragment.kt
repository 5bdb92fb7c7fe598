/*
 * Shows a bottom sheet for choosing a tutor topic, with categories in a primary list and the
 * chosen category's subcategories and topics in a secondary list. The topic data comes from a
 * TutorChatViewModel shared across the tutorChatFlow navigation graph. onViewCreated starts
 * observing that data and then asks the view model to load it. Each emission switches the sheet
 * among its loading, coming-soon and content states. Tapping a topic selects it on the shared view
 * model, publishes CHANGE_TOPIC under RESULT_KEY and then dismisses the sheet.
 */
package com.evvalio.ui.main.tutor.topic

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import categories.CategoryAdapter
import com.evvalio.R
import com.evvalio.databinding.BottomsheetTutorTopicBinding
import com.evvalio.model.ai.TutorTopicCategory
import com.evvalio.ui.main.tutor.chat.TutorChatViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch

class TutorTopicBottomSheetFragment : BottomSheetDialogFragment() {

    private val binding by viewBinding(BottomsheetTutorTopicBinding::bind)

    /**
     * Scoped to the navigation graph, so the chat screen and this sheet share one instance, and a
     * topic chosen here is seen there.
     */
    private val viewModel: TutorChatViewModel by navGraphViewModels(R.id.tutorChatFlow)

    /**
     * Kept so category clicks can refill the topic list. It stays null until showContent runs, so
     * bindCategories submits nothing before that.
     */
    private var topicAdapter: TopicAdapter? = null

    private fun showComingSoon() {
        with(binding) {
            comingSoon.visibility = View.VISIBLE
            contentLoading.visibility = View.GONE
            content.visibility = View.GONE
        }
    }

    private fun showContent(categories: List<TutorTopicCategory>) {
        with(binding) {
            content.visibility = View.VISIBLE
            contentLoading.visibility = View.GONE
            comingSoon.visibility = View.GONE
            // Every content emission builds fresh adapters and adds another touch listener to
            // secondaryList.
            primaryList.adapter = CategoryAdapter(categories) { category -> onCategoryClicked(category) }
            
            topicAdapter = TopicAdapter { topicId ->
                onTopicClicked(topicId)
            }
            secondaryList.adapter = topicAdapter
            
            // Keep the parent from intercepting touches meant for the topic list
            secondaryList.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                }
                
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    // Runs on each touch that reaches the topic list. Returning false leaves the
                    // gesture to the RecyclerView itself rather than this listener.
                    rv.parent.requestDisallowInterceptTouchEvent(true)
                    return false
                }
                
                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                }
            })

            // Shows the first category's topics at first. showContent only runs for a non-empty
            // list, so firstOrNull finds a category here.
            bindCategories(categories.firstOrNull())
        }
    }

    private fun showLoading() {
        with(binding) {
            contentLoading.visibility = View.VISIBLE
            content.visibility = View.GONE
            comingSoon.visibility = View.GONE
        }
    }

    /**
     * Ignores a null category, leaving the current topic list as it is.
     */
    private fun bindCategories(category: TutorTopicCategory?) {
        if (category == null) return

        // Flattens each subcategory into a header followed by its topics. For example,
        // subcategories A with two topics and B with one topic give five items: Header A, Topic,
        // Topic, Header B, Topic.
        val adapterItems = ArrayList<TopicItem>()
        category.subcategories.forEach { subcategory ->
            adapterItems.add(TopicItem.Header(subcategory.id, subcategory.title))
            
            val subTopics = subcategory.topics.map { t ->
                TopicItem.Topic(
                    id = t.id,
                    topic = t.title,
                    explanation = t.explanation
                )
            }
            adapterItems.addAll(subTopics)
        }
        topicAdapter?.submitList(adapterItems)
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts when the view
            // returns to STARTED, so the sheet re-renders from the flow's current value each time.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.topicCategories.collect { categories ->
                        when {
                            // Null means the data is not loaded yet. An empty list means it loaded
                            // with no topics, which shows the coming-soon state.
                            categories == null -> showLoading()
                            categories.isEmpty() -> showComingSoon()
                            else -> showContent(categories)
                        }
                    }
                }
            }
        }
    }

    private fun onCategoryClicked(category: TutorTopicCategory) {
        bindCategories(category)
    }

    private fun onTopicClicked(topicId: String) {
        viewModel.selectTopic(topicId)
        // The result is published before dismiss() so it is set while this fragment is still
        // attached.
        publishResult(CHANGE_TOPIC)
        dismiss()
    }

    companion object {
        const val RESULT_KEY = "tutorTopicBottomSheetResult"
        /**
         * Sent as the bundle value under RESULT_KEY, the same key used for the fragment result
         * itself.
         */
        const val CHANGE_TOPIC: Int = 1
    }

    private fun publishResult(resultCode: Int) {
        setFragmentResult(
            RESULT_KEY,
            bundleOf(RESULT_KEY to resultCode)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.bottomsheet_tutor_topic, container, false)

    private fun configureBottomSheet(bottomSheet: View) {
        bottomSheet.setBackgroundColor(Color.TRANSPARENT)
        val layoutParams = bottomSheet.layoutParams
        // Stretches the sheet container to full height. With skipCollapsed set, the sheet opens
        // expanded, and dragging it down hides it instead of stopping at a collapsed state.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
        
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        bottomSheetBehavior.isFitToContents = true
        bottomSheetBehavior.isHideable = true
        bottomSheetBehavior.skipCollapsed = true
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tapping the cover image closes the sheet.
        binding.coverImage.setOnClickListener(::onCloseClicked)

        // The inflated view's parent is taken to be the dialog's bottom sheet container, which
        // BottomSheetBehavior.from needs.
        val bottomSheet = view.parent as View
        configureBottomSheet(bottomSheet)

        observeViewModel()
        // Loading is requested each time the view is created, and the observer above renders
        // whatever the flow holds once the view is started.
        viewModel.getTopicCategories(requireContext())
    }
}
