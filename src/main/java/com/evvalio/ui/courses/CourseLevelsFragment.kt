/*
 * Lists the course levels available for the current language and navigates to the courses screen
 * for the one the learner picks. onViewCreated builds three fixed level entries, drops any level
 * that has no matching course in the language, and passes the rest to CourseLevelAdapter. The
 * toolbar's navigation button goes up one step in the navigation graph.
 */
package com.evvalio.ui.courses

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.binding.ListBinding
import app.res.AppStrings
import app.res.DrawableRes
import app.res.LayoutIds
import com.evvalio.Bunpo
import com.evvalio.model.course.CourseLevel
import com.evvalio.model.course.Language

class CourseLevelsFragment : Fragment(LayoutIds.courseLevels) {

    private val languageStore = Bunpo.instance.languageRepository

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws IllegalStateException if no language has been selected.
        val language = checkNotNull(languageStore.language)
        val binding = ListBinding.bind(view)

        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        // A click always navigates with isFirstUser and canGoBack set to true plus the chosen
        // level's key, whatever arguments opened this fragment.
        binding.recyclerView.adapter = CourseLevelAdapter(
            buildLevelItems(language),
            clickListener = { level ->
                findNavController().navigate(CoursesFragmentDirections.actionCourseLevelsToCourses(
                    isFirstUser = true,
                    canGoBack = true,
                    level.key
                ))
            }
        )
    }

    /**
     * Only the beginner description is formatted with the language name. A language with no
     * courses leaves an empty list, so the screen shows no levels.
     */
    private fun buildLevelItems(language: Language): List<CourseLevelAdapter.CourseLevelItem> {
        return listOf(
            CourseLevelAdapter.CourseLevelItem(
                CourseLevel.BEGINNER,
                getString(AppStrings.courseLevelBeginner),
                getString(AppStrings.courseLevelBeginnerDescription, language.name),
                DrawableRes.levelBeginnerImage,
            ),
            CourseLevelAdapter.CourseLevelItem(
                CourseLevel.INTERMEDIATE,
                getString(AppStrings.courseLevelIntermediate),
                getString(AppStrings.courseLevelIntermediateDescription),
                DrawableRes.levelIntermediateImage,
            ),
            CourseLevelAdapter.CourseLevelItem(
                CourseLevel.ADVANCED,
                getString(AppStrings.courseLevelAdvanced),
                getString(AppStrings.courseLevelAdvancedDescription),
                DrawableRes.levelAdvancedImage,
            ),
        // Only offer levels the language has courses for
        ).filter { level -> language.courses.any { it.level == level.level } }
    }

}
