/*
 * Describes the navigation from the course-levels screen to the course list, carrying the
 * first-user flag, the back flag and an optional level. The factory in the companion builds the
 * action, and its arguments bundle is what the destination reads.
 */
package com.evvalio.ui.courses

import android.os.Bundle
import androidx.navigation.NavDirections
import app.res.ViewIds

class CoursesFragmentDirections {
    data class ActionCourseLevelsToCourses(
        val isFirstUser: Boolean,
        val canGoBack: Boolean,
        val level: String?
    ) : NavDirections {
        override val actionId: Int = ViewIds.action_course_levels_to_courses

        /**
         * A new Bundle is built on each access. These key strings must match the names the
         * destination reads, and a null level is stored as a null string.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putBoolean("is_first_user", this@ActionCourseLevelsToCourses.isFirstUser)
                putBoolean("can_go_back", this@ActionCourseLevelsToCourses.canGoBack)
                putString("level", this@ActionCourseLevelsToCourses.level)
            }
    }

    companion object {
        fun actionCourseLevelsToCourses(
            isFirstUser: Boolean,
            canGoBack: Boolean,
            level: String?
        ): NavDirections = ActionCourseLevelsToCourses(isFirstUser, canGoBack, level)
    }
}
