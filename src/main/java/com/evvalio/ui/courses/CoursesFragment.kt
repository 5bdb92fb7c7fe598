/*
 * Lists the current language's courses, with those matching a requested level grouped first, and
 * enrolls the user in the course they tap. A tap then runs a fixed chain. The user is added to the
 * course, then sent once to a notification-permission screen and once to a promotional purchase
 * screen, each gated by a stored preference flag. After that the app restarts at the main screen
 * in a fresh task. The two activity launchers tie this chain together, since each result callback
 * moves on to the next step.
 */
package com.evvalio.ui.courses

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import app.ai.AppPreferences
import app.binding.CoordinatorListBinding
import app.course.args.CoursesFragmentArgs
import app.language.LanguageRepository
import app.language.UserRepository
import app.res.AnimRes
import app.res.AppStrings
import app.res.DrawableRes
import app.res.LayoutIds
import com.evvalio.Bunpo
import com.evvalio.model.PurchaseReason
import com.evvalio.model.course.Course
import com.evvalio.model.course.CourseLevel
import com.evvalio.model.user.MyCourse
import com.evvalio.ui.main.MainActivity
import com.evvalio.ui.purchase.PurchaseActivity
import com.evvalio.ui.settings.reminder.NotificationPermissionActivity
import com.google.android.material.appbar.AppBarLayout

class CoursesFragment : Fragment(LayoutIds.fragment_courses) {
    private val userLanguageStore: UserRepository = Bunpo.instance.userRepository
    private val languageStore: LanguageRepository = Bunpo.instance.languageRepository
    /**
     * Holds the navigation arguments isFirstUser, canGoBack and level that shape the toolbar, the
     * title and the list grouping.
     */
    private val viewModel: CoursesFragmentArgs by navArgs()
    /**
     * Launchers must be registered while the fragment is being constructed, before it is created,
     * so they are set up as field initialisers rather than in a click handler.
     */
    private val purchaseLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onPurchaseActivityResult(it)
    }
    private val notificationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onNotificationPermissionActivityResult(it)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = CoordinatorListBinding.bind(view)

        // The divider only appears once the app bar has scrolled up (a negative offset) and hides
        // again when it is fully expanded.
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            binding.divider.visibility = (if (verticalOffset < 0) View.VISIBLE else View.GONE)
        })

        if (!viewModel.canGoBack) {
            binding.toolbar.setNavigationIcon(DrawableRes.ic_toolbar_navigation)
        }

        binding.toolbar.setNavigationOnClickListener {
            // popBackStack returns false when there is nothing to pop. In that case the whole
            // activity is closed with the closing animation.
            if (!NavHostFragment.findNavController(this).popBackStack()) {
                requireActivity().finish()
                requireActivity().overridePendingTransition(AnimRes.close_enter, AnimRes.close_exit)
            }
        }
        binding.title.visibility = if (!viewModel.isFirstUser) View.VISIBLE else View.GONE

        // Throws IllegalStateException if no language is loaded, so this screen requires one to be
        // set before it opens.
        val courses = checkNotNull(languageStore.language).courses
        binding.list.adapter = CourseListAdapter(buildListItems(courses)) {
            onCourseClick(it)
        }
    }

    /**
     * For example, with courses A(X), B(Y), C(X) and selected level X, this gives [header(level
     * title, description), A, C, header(other title, no description), B]. If only A matched, A
     * alone would be flagged as the single course.
     */
    private fun buildListItems(courses: List<Course>): MutableList<CourseListAdapter.ListItem> {
        // A missing level argument is looked up as an empty key. If no course matches the
        // resulting level, the else branch lists all courses under one header.
        val selectedLevel = CourseLevel.forKey(viewModel.level ?: "")
        val levelCourses = courses.filter { it.level == selectedLevel }
        val remainingCourses = courses.filter { it.level != selectedLevel }

        val result: MutableList<CourseListAdapter.ListItem> = mutableListOf()
        if (levelCourses.isNotEmpty()) {
            val hasSingleCourse = levelCourses.size == 1
            val levelTitle = getString(AppStrings.courses_level_title)
            val levelDescription = getString(AppStrings.courses_level_description)
            result.add(CourseListAdapter.HeaderItem(levelTitle, levelDescription))
            result.addAll(levelCourses.map { CourseListAdapter.CourseItem(it, hasSingleCourse) })
            if (remainingCourses.isNotEmpty()) {
                result.add(CourseListAdapter.HeaderItem(getString(AppStrings.courses_other_title), null))
                result.addAll(remainingCourses.map { CourseListAdapter.CourseItem(it, false) })
            }
        } else {
            // The header title is only shown to first-time users. Otherwise it is null and only
            // the description is passed.
            val headerTitle = if (viewModel.isFirstUser) {
                getString(AppStrings.courses_first_user_title)
            } else {
                null
            }
            val levelDescription = getString(AppStrings.courses_all_description)
            result.add(CourseListAdapter.HeaderItem(headerTitle, levelDescription))
            result.addAll(courses.map { CourseListAdapter.CourseItem(it, false) })
        }

        return result
    }

    private fun navigateToMain() {
        // Clearing the task means back from the main screen cannot return to this course picker.
        val intent = MainActivity.createIntent(requireContext(), 0)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        requireActivity().finish()
        requireActivity().overridePendingTransition(AnimRes.close_enter, AnimRes.close_exit)
    }

    private fun showPromotionalSale() {
        val shown = AppPreferences.instance.getBoolean("pref_promotional_sale_shown")
        if (!shown) {
            val intent = PurchaseActivity.createIntent(requireContext(), PurchaseReason.PROMOTIONAL_SALE)
            purchaseLauncher.launch(intent)
        } else {
            navigateToMain()
        }
    }

    /**
     * Enrollment happens before any other screen opens, so the chosen course is saved even if the
     * user leaves during the permission or sale screens.
     */
    private fun onCourseClick(course: Course) {
        enrollInCourse(course)
        val shown = AppPreferences.instance.getBoolean("pref_notification_permission_shown")
        if (!shown) {
            val intent = Intent(context, NotificationPermissionActivity::class.java)
            notificationLauncher.launch(intent)
            return
        }
        showPromotionalSale()
    }

    /**
     * The result is not inspected. Whatever the user did on the permission screen, the flow moves
     * on to the sale step.
     */
    private fun onNotificationPermissionActivityResult(result: ActivityResult) {
        showPromotionalSale()
    }

    private fun onPurchaseActivityResult(result: ActivityResult) {
        navigateToMain()
    }

    /**
     * The chosen course always becomes active, but a MyCourse entry is only added when the user
     * lacks one for this id, so repeated taps do not duplicate it.
     */
    private fun enrollInCourse(course: Course) {
        userLanguageStore.setActiveCourseId(course.id)
        val activeLanguage = checkNotNull(userLanguageStore.activeLanguage)
        if (activeLanguage.findMyCourse(course.id) == null) {
            val myCourse = MyCourse(
                course.id,
                course.name,
                false,
                emptyList(),
                0.0
            )
            // The new entry starts unfinished, with no progress items and a score of 0.0. The
            // merged list is kept ordered by courseId.
            val courses = (activeLanguage.courses + myCourse).sortedBy { it.courseId }
            userLanguageStore.setCourses(courses)
        }
    }
}
