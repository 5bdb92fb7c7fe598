package com.evvalio.domain.streak

import `j$`.time.LocalDate

import up.s_2

data class StreakCalendar(
    val perfectWeekStreakStart : LocalDate? = null,
    val perfectWeekStreakEnd : LocalDate? = null,

    //list of streaks (pairs of dates)
    val pastStreakStart : List<LocalDate> = emptyList(),
    val pastStreakEnd : List<LocalDate> = emptyList(),

    //list of single past streaks
    val singlePastStreaks : List<LocalDate> = emptyList(),

    val streakGuardUsedDates: List<LocalDate> = emptyList(),

    val nextTargetDates : s_2<LocalDate,Int> = s_2(null,null)
) {
    fun isEmpty(): Boolean =
        perfectWeekStreakStart == null &&
                perfectWeekStreakEnd == null &&
                pastStreakStart.isEmpty() &&
                pastStreakEnd.isEmpty() &&
                singlePastStreaks.isEmpty() &&
                streakGuardUsedDates.isEmpty() &&
                nextTargetDates.c() == null &&
                nextTargetDates.d() == null
}
