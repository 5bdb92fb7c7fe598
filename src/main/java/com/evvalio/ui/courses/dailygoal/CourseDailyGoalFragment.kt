/*
 * Lets the user pick a daily goal for the current language from a fixed list of four options. The
 * options are handed to GoalAdapter together with a click callback. That callback stores the
 * chosen goal under the language's id and then navigates to the home destination. The back arrow
 * pops this screen instead, without saving anything.
 */
package com.evvalio.ui.courses.dailygoal

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.evvalio.Bunpo
import com.evvalio.R
import com.evvalio.databinding.FragmentCourseDailyGoalBinding
import com.evvalio.domain.course.dailygoal.CourseDailyGoal
import ja.viewBinding
import jc.DailyGoalRepository
import jc.LanguageRepository
import ne.navigateTo

class CourseDailyGoalFragment : Fragment(R.layout.fragment_course_daily_goal) {
    private val languageRepository: LanguageRepository =
        Bunpo.appComponents.component().languageRepository()
    private val dailyGoalRepository: DailyGoalRepository =
        Bunpo.appComponents.component().dailyGoalRepository()
    private val binding: FragmentCourseDailyGoalBinding by viewBinding(FragmentCourseDailyGoalBinding::bind)

    /**
     * A custom getter builds a new list on every read, pairing each CourseDailyGoal with its
     * title, subtitle and icon resources; the list order is the order in which the options are
     * shown.
     */
    private val goalOptions: List<GoalAdapter.GoalOption>
        get() = listOf(
            GoalAdapter.GoalOption(
                dailyGoal = CourseDailyGoal.CASUAL,
                titleRes = R.string.goal_casual_title,
                subtitleRes = R.string.goal_casual_subtitle,
                iconRes = R.drawable.ic_goal_casual
            ),
            GoalAdapter.GoalOption(
                dailyGoal = CourseDailyGoal.REGULAR,
                titleRes = R.string.goal_regular_title,
                subtitleRes = R.string.goal_regular_subtitle,
                iconRes = R.drawable.ic_goal_regular
            ),
            GoalAdapter.GoalOption(
                dailyGoal = CourseDailyGoal.SERIOUS,
                titleRes = R.string.goal_serious_title,
                subtitleRes = R.string.goal_serious_subtitle,
                iconRes = R.drawable.ic_goal_serious
            ),
            GoalAdapter.GoalOption(
                dailyGoal = CourseDailyGoal.INTENSE,
                titleRes = R.string.goal_intense_title,
                subtitleRes = R.string.goal_intense_subtitle,
                iconRes = R.drawable.ic_goal_intense
            )
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws IllegalStateException if no language is current; the language's name fills the
        // question text, and its id is the key under which the goal is saved.
        val language = checkNotNull(languageRepository.currentLanguage())

        binding.apply {
            toolbar.setNavigationOnClickListener(::navigateBack)

            questionText.text = getString(R.string.course_daily_goal_question, language.name)

            // The callback receives the selected CourseDailyGoal and saves it before navigating,
            // so the goal is stored by the time the home destination opens.
            goalsList.adapter = GoalAdapter(goalOptions) {
                dailyGoalRepository.saveGoal(categoryId = language.id, dailyGoal = it)
                findNavController().navigateTo(
                    CourseDailyGoalFragmentDirections.actionCourseDailyGoalToHome()
                )
            }
        }
    }

    private fun navigateBack(v: View) {
        // Removes this destination from the back stack, unlike the conjugation screen, which calls
        // navigateUp.
        findNavController().popBackStack()
    }
}
