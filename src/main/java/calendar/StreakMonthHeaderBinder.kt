package calendar

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.view.MonthHeaderFooterBinder
import com.kizitonwose.calendar.view.ViewContainer
import java.time.format.TextStyle
import java.util.Locale

/**
 * The weekday names above a month, in the calendar's week order; the header layout holds seven
 * text views.
 */
class StreakMonthHeaderBinder : MonthHeaderFooterBinder<ViewContainer> {
    override fun create(view: View) = ViewContainer(view)

    override fun bind(container: ViewContainer, data: CalendarMonth) {
        val names = container.view as ViewGroup
        // The month's first week gives the seven weekdays in the calendar's order. Child i of the
        // header gets the short, locale-based name of the i-th day.
        data.weekDays.first().forEachIndexed { i, day ->
            (names.getChildAt(i) as TextView).text = day.date.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault())
        }
    }
}
