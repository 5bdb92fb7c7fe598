/*
 * Immutable record of streak dates: an optional perfect-week range, past streaks as parallel start
 * and end lists, single streak days, streak-guard days and a next-target pair.
 */
package com.evvalio.domain.streak

import java.time.LocalDate

data class StreakCalendar(
    val perfectWeekStreakStart : LocalDate? = null,
    val perfectWeekStreakEnd : LocalDate? = null,

    //list of streaks (pairs of dates)
    val pastStreakStart : List<LocalDate> = emptyList(),
    val pastStreakEnd : List<LocalDate> = emptyList(),

    //list of single past streaks
    val singlePastStreaks : List<LocalDate> = emptyList(),

    val streakGuardUsedDates: List<LocalDate> = emptyList(),

    val nextTargetDates : Pair<LocalDate?,Int?> = Pair(null,null)
) {
    /**
     * True only when every field still has its default, including both halves of nextTargetDates.
     */
    fun isEmpty(): Boolean =
        perfectWeekStreakStart == null &&
                perfectWeekStreakEnd == null &&
                pastStreakStart.isEmpty() &&
                pastStreakEnd.isEmpty() &&
                singlePastStreaks.isEmpty() &&
                streakGuardUsedDates.isEmpty() &&
                nextTargetDates.first == null &&
                nextTargetDates.second == null
}
