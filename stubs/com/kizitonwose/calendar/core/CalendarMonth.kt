// Stand-in for the kizitonwose calendar library (com.kizitonwose.calendar is not served here): the
// month and day models of its month calendar.
package com.kizitonwose.calendar.core

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.WeekFields
import java.util.Locale

/** Where a day cell lies: before the month, in it, or after it. */
enum class DayPosition { InDate, MonthDate, OutDate }

data class CalendarDay(val date: LocalDate, val position: DayPosition)

/** A month as rows of whole weeks; the days of the weeks around it fill the first and last rows. */
data class CalendarMonth(val yearMonth: YearMonth, val weekDays: List<List<CalendarDay>>)

fun firstDayOfWeekFromLocale(): DayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek

internal fun calendarMonth(yearMonth: YearMonth, firstDayOfWeek: DayOfWeek): CalendarMonth {
    val first = yearMonth.atDay(1)
    val lead = (first.dayOfWeek.value - firstDayOfWeek.value + 7) % 7
    val start = first.minusDays(lead.toLong())
    val weeks = (lead + yearMonth.lengthOfMonth() + 6) / 7
    val days = (0 until weeks * 7).map { i ->
        val date = start.plusDays(i.toLong())
        val position = when {
            date.isBefore(first) -> DayPosition.InDate
            date.isAfter(yearMonth.atEndOfMonth()) -> DayPosition.OutDate
            else -> DayPosition.MonthDate
        }
        CalendarDay(date, position)
    }
    return CalendarMonth(yearMonth, days.chunked(7))
}
