/*
 * Binds each day cell of a calendar month view from the streakCalendarData set on the binder. bind
 * writes the day number, fades days outside the shown month and picks a background: the
 * perfect-week range is checked first, then single streak days and the past streak ranges. Setting
 * new data changes only cells bound afterwards.
 */
package calendar

import android.view.View
import com.evvalio.R
import com.evvalio.databinding.StreakCalendarDayBinding
import com.evvalio.domain.streak.StreakCalendar
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.view.MonthDayBinder
import com.kizitonwose.calendar.view.ViewContainer
import java.time.LocalDate

/**
 * Day cells of the streak calendar: perfect week days in green, other streak days in orange; days
 * of the months around are faded.
 */
class StreakDayBinder : MonthDayBinder<StreakDayBinder.DayContainer> {
    /**
     * Starts empty, so before data is set no day gets a background.
     */
    var streakCalendarData: StreakCalendar = StreakCalendar()

    class DayContainer(view: View) : ViewContainer(view) {
        val dayText = StreakCalendarDayBinding.bind(view).calendarDayText
    }

    override fun create(view: View) = DayContainer(view)

    override fun bind(container: DayContainer, data: CalendarDay) {
        container.dayText.text = data.date.dayOfMonth.toString()
        // Days of the months around the shown one get 0.3 alpha.
        container.dayText.alpha = if (data.position == DayPosition.MonthDate) 1f else 0.3f
        // Resource id 0 clears the background, so a recycled cell loses the streak color of the
        // day it showed before.
        container.dayText.setBackgroundResource(
            when {
                // Checked first: a day in both the perfect week and a past streak shows the
                // perfect color.
                isPerfectWeekDay(data.date) -> R.drawable.bg_streak_day_perfect
                isStreakDay(data.date) -> R.drawable.bg_streak_day
                else -> 0
            }
        )
    }

    /**
     * Both ends are inclusive; when either end is null, no day counts as a perfect-week day.
     */
    private fun isPerfectWeekDay(date: LocalDate): Boolean {
        val start = streakCalendarData.perfectWeekStreakStart ?: return false
        val end = streakCalendarData.perfectWeekStreakEnd ?: return false
        return !date.isBefore(start) && !date.isAfter(end)
    }

    /**
     * pastStreakStart and pastStreakEnd are paired by index: for each index i of the starts, the
     * day matches when it lies between pastStreakStart[i] and pastStreakEnd[i], both included.
     */
    private fun isStreakDay(date: LocalDate): Boolean = with(streakCalendarData) {
        date in singlePastStreaks || pastStreakStart.indices.any { i ->
            !date.isBefore(pastStreakStart[i]) && !date.isAfter(pastStreakEnd[i])
        }
    }
}
