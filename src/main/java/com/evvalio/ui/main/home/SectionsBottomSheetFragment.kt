/*
 * Shows a bottom sheet of one category's sections, using the course and category ids from the
 * navigation arguments. setupViews builds the header, progress bar, chart button and one
 * SectionsAdapter item per section, each with a lock flag and a status. Tapping a section opens
 * either the purchase screen or the quiz and waits for a result. When that result is OK, the
 * fragment posts an integer under SECTIONS_RESULT_KEY for its parent, then either rebuilds its
 * views or dismisses itself.
 */
package com.evvalio.ui.main.home

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evvalio.Bunpo
import com.evvalio.model.PurchaseReason
import com.evvalio.model.course.CharacterChart
import com.evvalio.ui.chart.CharacterChartActivity
import com.evvalio.ui.purchase.PurchaseActivity
import com.evvalio.ui.quiz.QuizActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evvalio.databinding.BottomsheetSectionsBinding
import navigation.SectionsBottomSheetArgs
import app.ai.AppPreferences
import app.res.AnimRes
import app.res.AppStrings
import app.res.LayoutIds
import app.util.loadUrl
import java.util.Locale

class SectionsBottomSheetFragment : BottomSheetDialogFragment() {

    private val userProgress = Bunpo.instance.userRepository
    private val languageStore = Bunpo.instance.languageRepository
    /**
     * Despite its name, this holds only the navigation arguments courseId and categoryId.
     */
    private val viewModel by navArgs<SectionsBottomSheetArgs>()

    /**
     * Both launchers are registered as property initializers, because the Activity Result API
     * requires registration before the fragment is created.
     */
    private val quizLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onQuizActivityResult(it)
    }

    private val purchaseLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onPurchaseActivityResult(it)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.bottomsheetSections, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The parent is the sheet container supplied by BottomSheetDialogFragment. It gets a
        // transparent background and full height so the layout's own background and size are what
        // show.
        val parent = view.parent as View
        parent.setBackgroundColor(Color.TRANSPARENT)

        val lp = parent.layoutParams
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        parent.layoutParams = lp

        val behavior = BottomSheetBehavior.from(parent)
        behavior.isFitToContents = true
        behavior.skipCollapsed = true
        behavior.isDraggable = true
        // The peek height is 85% of the screen height, for example 1700 px on a 2000 px screen.
        // skipCollapsed and STATE_EXPANDED make the sheet open fully.
        behavior.peekHeight = (resources.displayMetrics.heightPixels * 0.85f).toInt()
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        setupViews()
    }

    private fun setupViews() {
        // checkNotNull throws IllegalStateException if no language is loaded or the ids do not
        // resolve to a category or course.
        val language = checkNotNull(languageStore.language)
        val category = checkNotNull(language.findCategory(viewModel.courseId, viewModel.categoryId))

        binding.leftIcon.setOnClickListener(this::onCloseClick)

        val myCourse = userProgress.getMyCourse(viewModel.courseId)
        val myCategory = myCourse?.completedCategories?.find { it.categoryId == viewModel.categoryId }
        // Progress is 0 when the user has no record for this course or category.
        val completed = myCategory?.countCompletedSections() ?: 0

        val totalCount = category.sections.size

        binding.progressBar.max = totalCount
        binding.progressBar.progress = completed

        binding.messageText.text = getString(AppStrings.sectionsCount, totalCount)

        val course = checkNotNull(language.findCourse(viewModel.courseId))
        // The chart button appears only if the category names a chart and the language can resolve
        // that name.
        val chart = category.chart?.let { language.findChart(it) }
        if (chart != null) {
            binding.chartButton.visibility = View.VISIBLE
            binding.chartButton.text = getString(AppStrings.viewChart, chart.name)
            binding.chartButton.setOnClickListener { onChartButtonClick(chart, it) }
        } else {
            binding.chartButton.visibility = View.GONE
        }

        val sections = userProgress.getMyCourse(viewModel.courseId)?.completedCategories
            ?.find { it.categoryId == category.id }?.completedSections
        // Only records flagged isCompleted count. The list is empty when there is no record, which
        // makes every section either Next or NotStarted.
        val completedSections = sections?.filter { it.isCompleted }.orEmpty()

        binding.titleText.text = category.title
        binding.image.loadUrl(category.image)

        val isPurchaseUser = AppPreferences.instance.getBoolean("pref_ispurchaseuser")
        // The first section that has not been completed yet is marked as next
        val nextSection = category.sections.find { section -> completedSections.none { it.sectionId == section.id } }

        val sectionItems = category.sections.map { section ->
            val isLocked = when {
                isPurchaseUser -> false
                !section.locked -> false
                course.freeCountries.contains(Locale.getDefault().country) -> false
                else -> true
            }

            // Completed wins over Next. nextSection is null once every section is done, so then no
            // item is Next.
            val status = when {
                completedSections.any { it.sectionId == section.id } -> SectionsAdapter.SectionStatus.Completed
                nextSection?.id == section.id -> SectionsAdapter.SectionStatus.Next
                else -> SectionsAdapter.SectionStatus.NotStarted
            }

            SectionsAdapter.SectionItem(section, isLocked, status)
        }

        // A new adapter is made on every call, so a rebuild after a result shows the current
        // progress and lock state.
        binding.itemList.adapter = SectionsAdapter(sectionItems, this::handleSectionClick)
    }

    private fun handleSectionClick(item: SectionsAdapter.SectionItem) {
        when {
            item.isLocked -> {
                val intent = PurchaseActivity.createIntent(requireContext(), PurchaseReason.LESSON)
                purchaseLauncher.launch(intent)
                // The transition is overridden right after launching, so the quiz and purchase
                // screens open with the app's enter and exit animations.
                requireActivity().overridePendingTransition(AnimRes.enter, AnimRes.exit)
            }
            else -> {
                val intent = QuizActivity.createIntent(
                    requireContext(),
                    viewModel.courseId,
                    viewModel.categoryId,
                    item.section.id
                )
                quizLauncher.launch(intent)
                requireActivity().overridePendingTransition(AnimRes.enter, AnimRes.exit)
            }
        }
    }

    private fun onPurchaseActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // A successful purchase can unlock sections, so the list is rebuilt with the new lock
            // state.
            setSectionsResult(1)
            setupViews()
        }
    }

    private fun onQuizActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return

        // The total counts completed sections across all of the user's courses, not only this one.
        val total = countAllCompletedSections()
        // Totals of 2, 10 and 30 post 2 and close the sheet. Any other total posts 1 and refreshes
        // the sheet in place.
        when (total) {
            2 -> {
                setSectionsResult(2)
                dismiss()
            }
            10 -> {
                setSectionsResult(2)
                dismiss()
            }
            30 -> {
                setSectionsResult(2)
                dismiss()
            }
            else -> {
                val language = checkNotNull(languageStore.language)
                val isPurchaseUser = AppPreferences.instance.getBoolean("pref_ispurchaseuser")
                // At exactly 3 completed sections, a non-purchaser in a paid language sees the
                // purchase screen. It is started without a result callback, so the sheet still
                // posts 1 and refreshes.
                if (!isPurchaseUser && !language.isFree && total == 3) {
                    val intent = PurchaseActivity.createIntent(requireContext(), PurchaseReason.LESSON_COMPLETE)
                    startActivity(intent)
                }
                setSectionsResult(1)
                setupViews()
            }
        }
    }

    private fun onChartButtonClick(chart: CharacterChart, view: View) {
        val intent = CharacterChartActivity.createIntent(requireContext(), chart.name)
        requireActivity().startActivity(intent)

        requireActivity().overridePendingTransition(AnimRes.enter, AnimRes.exit)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun setSectionsResult(value: Int) {
        val args = bundleOf(SECTIONS_RESULT_KEY to value)
        // The same string is used as the request key and the bundle key, so a listener on
        // SECTIONS_RESULT_KEY reads the value under that key.
        setFragmentResult(SECTIONS_RESULT_KEY, args)
    }

    private fun countAllCompletedSections(): Int {
        // Returns 0 when the user has no course list.
        val myCourses = userProgress.courses ?: return 0
        var total = 0
        for (course in myCourses) {
            total += course.countCompletedSections()
        }
        return total
    }

    /**
     * Binds to the view inflated in onCreateView, so it can be used only while that view exists.
     */
    private val binding by viewBinding(BottomsheetSectionsBinding::bind)

    companion object {
        const val SECTIONS_RESULT_KEY = "sectionsResult"
    }
}
