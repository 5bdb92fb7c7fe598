/*
 * Asks the learner why they are studying the current language, records the answer and then moves
 * to the home screen. The screen's arguments shape the toolbar: without canGoBack, the navigation
 * icon becomes a close icon. When there is nothing in the back stack to go up to, the button
 * finishes the whole activity. Picking a purpose first sends it with the language id to analytics
 * and then navigates.
 */
package com.evvalio.ui.courses

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding.AppBarListBinding
import app.course.args.CoursePurposesFragmentArgs
import app.res.AnimRes
import app.res.AppStrings
import app.res.DrawableRes
import app.res.LayoutIds
import com.evvalio.Bunpo
import com.evvalio.model.CoursePurpose

class CoursePurposesFragment : Fragment(LayoutIds.coursePurposes) {

    private val languageStore = Bunpo.instance.languageRepository
    private val analytics = Bunpo.instance.analyticsRepository
    /**
     * Despite its name, this holds the navigation arguments, read lazily. CoursesActivity supplies
     * them through setGraph when this screen is the start destination.
     */
    private val viewModel by navArgs<CoursePurposesFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val language = checkNotNull(languageStore.language)
        val binding = AppBarListBinding.bind(view)

        // When going back is not allowed, the close icon signals that the button leaves the flow.
        if (!viewModel.canGoBack) {
            binding.toolbar.setNavigationIcon(DrawableRes.closeIcon)
        }

        binding.toolbar.setNavigationOnClickListener {
            // navigateUp returns false when this is the graph's start destination. In that case
            // the activity itself is closed with the custom transition.
            if (!findNavController().navigateUp()) {
                requireActivity().finish()
                requireActivity().overridePendingTransition(AnimRes.enterAnim, AnimRes.exitAnim)
            }
        }

        binding.title.text = getString(AppStrings.purposesTitle, language.name)

        // The purpose is tracked before navigating, so it is recorded even though this screen is
        // then replaced by home.
        binding.list.adapter = CoursePurposeAdapter(
            buildPurposes(),
            clickListener = { purpose ->
                analytics.trackCoursePurpose(language.id, purpose)
                findNavController().navigate(NoArgsDirections.actionToHome())
            }
        )
    }

    /**
     * Five fixed purposes in display order. Unlike the levels screen, the items carry string
     * resource ids rather than resolved strings.
     */
    private fun buildPurposes(): List<CoursePurposeAdapter.CoursePurposeItem> {
        return listOf(
            CoursePurposeAdapter.CoursePurposeItem(
                CoursePurpose.TRAVEL,
                AppStrings.purposeTravel,
                DrawableRes.purposeTravelImage,
            ),
            CoursePurposeAdapter.CoursePurposeItem(
                CoursePurpose.SKILL,
                AppStrings.purposeSkill,
                DrawableRes.purposeSkillImage,
            ),
            CoursePurposeAdapter.CoursePurposeItem(
                CoursePurpose.SCHOOL,
                AppStrings.purposeSchool,
                DrawableRes.purposeSchoolImage,
            ),
            CoursePurposeAdapter.CoursePurposeItem(
                CoursePurpose.WORK,
                AppStrings.purposeWork,
                DrawableRes.purposeWorkImage,
            ),
            CoursePurposeAdapter.CoursePurposeItem(
                CoursePurpose.OTHER,
                AppStrings.purposeOther,
                DrawableRes.purposeOtherImage,
            ),
        )
    }

}
