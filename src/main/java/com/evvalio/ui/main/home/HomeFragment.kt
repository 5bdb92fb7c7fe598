/*
 * Shows the home screen for the active course: its categories with completion, lock and next-up
 * state, an entry for the following course, a welcome line and a sale banner. onViewCreated
 * resolves the language and course from the repositories, wires the click listeners and calls
 * updateViews, which rebuilds the whole list; onResume and results from the sections screen call
 * updateViews again so progress stays current. Choosing the next course swaps the held course,
 * makes it active and adds it to the user's courses if it is missing. A course-completed result
 * also starts the in-app review flow.
 */
package com.evvalio.ui.main.home

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evvalio.Bunpo
import com.evvalio.R
import com.evvalio.databinding.FragmentHomeBinding
import com.evvalio.model.PurchaseReason
import com.evvalio.model.course.Course
import com.evvalio.model.course.Language
import com.evvalio.model.user.MyCourse
import com.evvalio.ui.courses.CoursesActivity
import com.evvalio.ui.languages.LanguageActivity
import com.evvalio.ui.main.profile.ProfileActivity
import com.evvalio.ui.purchase.PurchaseActivity
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewManagerFactory
import app.ai.AppPreferences
import app.ai.AuthClient
import app.ai.PurchaseClient
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import app.language.LanguageRepository
import app.language.UserRepository
import app.util.loadUrl
import app.util.navigateSafely
import java.util.Locale
import kotlin.comparisons.compareValues

class HomeFragment : Fragment(R.layout.fragment_home) {

    private val userRepository: UserRepository = Bunpo.instance.userRepository
    private val languageRepository: LanguageRepository = Bunpo.instance.languageRepository
    private val userSession: AuthClient = Bunpo.instance.authClient
    private val binding by viewBinding(FragmentHomeBinding::bind)
    /**
     * Both stay null until onViewCreated fills them, and the methods below return early while they
     * are null.
     */
    private var language: Language? = null
    private var course: Course? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so the listener exists before the sections screen posts its Int
        // code under this same key.
        setFragmentResultListener(KEY_SECTIONS_RESULT) { _, bundle ->
            onSectionsResult(bundle.getInt(KEY_SECTIONS_RESULT))
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes progress after returning from other screens; the held course itself is not
        // re-read from the repository here.
        updateViews()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each checkNotNull throws IllegalStateException if there is no language, no active course
        // id, or no course with that id in the language.
        language = checkNotNull(languageRepository.language)
        val activeCourseId = checkNotNull(userRepository.activeCourseId)
        course = checkNotNull(language?.findCourse(activeCourseId))
        setupClickListeners()
        updateViews()
    }

    private fun setupClickListeners() {
        val language = language ?: return
        binding.languagesButton.loadUrl(language.image)
        binding.languagesButton.setOnClickListener {
            val intent = LanguageActivity.createIntent(requireContext())
            startActivity(intent)
            requireActivity().overridePendingTransition(R.anim.enter, R.anim.exit)
        }
        binding.profile.setOnClickListener {
            val intent = ProfileActivity.createIntent(requireContext())
            startActivity(intent)
            requireActivity().overridePendingTransition(R.anim.enter, R.anim.exit)
        }
        binding.courses.setOnClickListener {
            val intent = CoursesActivity.createIntent(requireContext())
            startActivity(intent)
            requireActivity().overridePendingTransition(R.anim.enter, R.anim.exit)
        }
        binding.courseTitle.setOnClickListener {
            val intent = CoursesActivity.createIntent(requireContext())
            startActivity(intent)
            requireActivity().overridePendingTransition(R.anim.enter, R.anim.exit)
        }
        binding.promotionalSaleBanner.root.setOnClickListener {
            val intent = PurchaseActivity.createIntent(requireContext(), PurchaseReason.BANNER_HOME)
            startActivity(intent)
            requireActivity().overridePendingTransition(R.anim.enter, R.anim.exit)
        }
    }

    private fun updateViews() {
        val course = course ?: return
        val totalCategories = course.categories.size
        val myCourse = userRepository.getMyCourse(course.id)
        // A course the user has never started has no MyCourse, so the completed count falls back
        // to 0 against the total.
        val completedCategoriesNumber = myCourse?.countCompletedCategories() ?: 0

        binding.courseTitle.text = course.name
        binding.courseProgress.text = getString(R.string.category_progress, completedCategoriesNumber, totalCategories)
        // The welcome text below goes into this same view, so it only appears once the course is
        // completed.
        binding.completeMessageText.visibility = if (myCourse?.isCompleted == true) View.VISIBLE else View.GONE

        // set a random welcome text when the TextView is still empty
        if (binding.completeMessageText.text.isNullOrEmpty()) {
            // Greetings that use the name are candidates only when the current user has a
            // non-blank name; otherwise one of the two generic texts is picked.
            val welcomeText = if (userSession.getCurrentUser()?.name.isNullOrBlank()) {
                listOf(
                    resources.getString(R.string.welcome),
                    resources.getString(R.string.text_welcome),
                ).random()
            } else {
                listOf(
                    resources.getString(R.string.welcome),
                    resources.getString(R.string.text_welcome),
                    resources.getString(R.string.text_welcome_user_name, userSession.getCurrentUser()?.name),
                    resources.getString(R.string.text_before_category, userSession.getCurrentUser()?.name),
                ).random()
            }
            binding.completeMessageText.text = welcomeText
        }

        val completedCategories = myCourse?.completedCategories ?: emptyList()
        // the first category that is not completed yet
        val activeCategory = course.categories.firstOrNull { category ->
            !(completedCategories.firstOrNull { it.categoryId == category.id }?.isCompleted ?: false)
        }

        // Purchased users see no category locked.
        val userIsPurchasedUser = AppPreferences.instance.getBoolean("pref_ispurchaseuser")
        val listItems = course.categories.mapIndexed { position, category ->
            val completedCategory = completedCategories.firstOrNull { it.categoryId == category.id }
            CategoryAdapter.CategoryItem(
                category = category,
                order = position + 1,
                isCompleted = completedCategory?.isCompleted ?: false,
                completedSectionCount = completedCategory?.countCompletedSections() ?: 0,
                isLocked = if (userIsPurchasedUser) {
                    false
                } else {
                    // Otherwise a locked category opens only when the device's default country
                    // code is in the course's freeCountries.
                    category.locked && !course.freeCountries.contains(Locale.getDefault().country)
                },
                isNext = activeCategory?.id == category.id,
            )
        }.toMutableList<CategoryAdapter.ListItem>()

        // Takes the first course in list order whose order is greater than the current one; with
        // none, no next-course item is appended.
        val nextCourse = language?.courses?.firstOrNull { it.order > course.order }
        if (nextCourse != null) {
            listItems.add(CategoryAdapter.NextCourseItem(nextCourse))
        }

        // A new adapter is built on every refresh, carrying both click callbacks.
        binding.categoriesRecyclerView.adapter = CategoryAdapter(listItems, this::onCategoryClick, this::onNextCourseClick)
        binding.categoriesRecyclerView.setHasFixedSize(true)

        // Launched in the view's lifecycle scope, so the purchase check is cancelled if the view
        // is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            binding.promotionalSaleBanner.root.isVisible = !PurchaseClient.isPurchased()
        }
    }

    private fun onCategoryClick(category: CategoryAdapter.CategoryItem) {
        val course = course ?: return
        val directions = HomeFragmentDirections.actionHomeToSections(
            courseId = course.id,
            categoryId = category.category.id,
        )
        findNavController().navigateSafely(directions)
    }

    private fun onNextCourseClick(courseItem: CategoryAdapter.NextCourseItem) {
        // The field must be replaced first, because addCurrentCourseToUser and updateViews both
        // read it.
        this.course = courseItem.course
        addCurrentCourseToUser()
        updateViews()
    }

    private fun addCurrentCourseToUser() {
        val course = course ?: return
        // The active id is saved even when the course is already in the user's list.
        userRepository.setActiveCourseId(course.id)

        // Throws if the user has no active language data.
        val userLanguageData = checkNotNull(userRepository.activeLanguage)
        if (userLanguageData.findMyCourse(course.id) != null) {
            return
        }

        val newCourseData = MyCourse(
            courseId = course.id,
            name = course.name,
            isCompleted = false,
            completedCategories = emptyList(),
            percentage = 0.0,
        )

        // Appends the new entry and re-sorts the whole list by courseId before saving it.
        val updatedCourses = (userLanguageData.courses + newCourseData)
            .sortedWith(MyCourseComparator())

        userRepository.setCourses(updatedCourses)
    }

    /**
     * Codes other than the two constants are ignored.
     */
    private fun onSectionsResult(result: Int) {
        if (result == RESULT_PROGRESS_CHANGED) {
            updateViews()
        } else if (result == RESULT_COURSE_COMPLETED) {
            requestAppReview()
            updateViews()
        }
    }

    /**
     * Uses the fragment's lifecycle scope rather than the view's; only ReviewException is caught,
     * so any other failure from either await propagates.
     */
    private fun requestAppReview() = lifecycleScope.launch {
        val reviewManager = ReviewManagerFactory.create(requireContext())
        try {
            val request = reviewManager.requestReviewFlow().await()
            val reviewInfo = request
            reviewManager.launchReviewFlow(requireActivity(), reviewInfo).await()
            // The flow has finished. We don't know whether the user viewed the flow or not.
            // So, we don't do anything or proceed another action
        } catch (e: ReviewException) {
            e.printStackTrace()
        }
    }

    private companion object {
        const val KEY_SECTIONS_RESULT = "sectionsResult"
        const val RESULT_PROGRESS_CHANGED = 1
        const val RESULT_COURSE_COMPLETED = 2

        /**
         * Orders entries only by courseId through compareValues, which also accepts nulls and
         * sorts them first.
         */
        class MyCourseComparator : Comparator<MyCourse> {
            override fun compare(a: MyCourse, b: MyCourse): Int {
                return compareValues(a.courseId, b.courseId)
            }
        }
    }
}
