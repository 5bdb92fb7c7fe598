/*
 * Named levels of daily study goal, each with a lowercase string key.
 */
package com.evvalio.domain.course.dailygoal

enum class CourseDailyGoal(val key: String) {
    CASUAL("casual"),
    REGULAR("regular"),
    SERIOUS("serious"),
    INTENSE("intense");
}
