package com.evvalio.data.entity

import java.time.DayOfWeek
import java.time.LocalDate

/**
 * Streak figures computed from participations, whose keys are yyyy-MM-dd dates.
 */
object StreakProvider {

    /**
     * A perfect week runs Monday to Sunday with a participation on every day. Counts the perfect
     * weeks that follow each other up to the week before today's; the run is broken once a day of
     * the current week before today was missed (today may still be done). Returns the count and the
     * Monday the run starts on, or 0 and null with no run.
     */
    fun calculatePerfectStreakWeeks(participations: Map<String, String>, today: LocalDate): Pair<Int, LocalDate?> {
        // Only the keys are read. A key that is not an ISO date throws DateTimeParseException.
        val days = participations.keys.mapTo(HashSet()) { LocalDate.parse(it) }
        val monday = today.with(DayOfWeek.MONDAY)
        // Checks Monday up to the day before today. On a Monday no day is checked, so the run
        // stands.
        if (generateSequence(monday) { it.plusDays(1) }.takeWhile { it.isBefore(today) }.any { it !in days }) {
            return 0 to null
        }
        var weeks = 0
        var weekStart = monday.minusWeeks(1)
        while ((0L..6L).all { weekStart.plusDays(it) in days }) {
            weeks++
            weekStart = weekStart.minusWeeks(1)
        }
        // weekStart has gone one week past the earliest perfect week. Two perfect weeks give 2 and
        // the Monday two weeks before this week's.
        return weeks to if (weeks > 0) weekStart.plusWeeks(1) else null
    }
}
