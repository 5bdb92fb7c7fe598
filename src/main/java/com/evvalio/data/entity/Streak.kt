/*
 * Keeps the longest and current streak plus participation maps keyed by ISO date strings, and
 * answers date questions against the system clock. Keys go through LocalDate.parse, so a malformed
 * key throws.
 */
package com.evvalio.data.entity

import java.time.LocalDate

data class Streak(
    var longest: Int = 0,
    var current: CurrentStreak = CurrentStreak(),
    var participants: Map<String, String> =  HashMap(),
    var participations: Map<String, String> =  HashMap(),
) {

    fun hasPreviousMonthData(year: Int, month: Int): Boolean {
        val targetDate = LocalDate.of(year, month, 1)
        // 押すことができないケースだけど、イレギュラーにprev monthボタンを押して未来にタイムスリップした場合は、
        // prev monthボタンが無効にならないように
        if (targetDate.isAfter(LocalDate.now())) return true
        // minusMonths rolls January back to December of the prior year, so both year and month are
        // compared.
        val targetDatePrevMonth = targetDate.minusMonths(1)
        return participations.keys.any { dateString ->
            val date = LocalDate.parse(dateString)
            date.year == targetDatePrevMonth.year && date.monthValue == targetDatePrevMonth.monthValue
        }
    }

    fun isPerfectStreakWeeksContinuing(): Boolean {
        val today = LocalDate.now()
        // Only the first value of the pair from StreakProvider counts; above zero means
        // continuing.
        return StreakProvider.calculatePerfectStreakWeeks(participations, today).first > 0
    }

    fun isStreakExtendedToday(): Boolean {
        val today = LocalDate.now()
        return participations.containsKey(today.toString())
    }

    fun shouldResetCurrentStreak(): Boolean{
        val yesterday = LocalDate.now().minusDays(1)
        // With no participations at all, the elvis return yields true.
        val lastParticipation = participations.keys.maxOfOrNull { LocalDate.parse(it) } ?: return true
        // 最後の延長が昨日より前ならリセットする
        return lastParticipation.isBefore(yesterday)
    }
}
