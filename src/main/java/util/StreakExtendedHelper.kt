package util

import android.content.Context
import com.evvalio.R
import com.evvalio.domain.streak.StreakExtendedItem
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale

/**
 * What the streak extended screen shows for a streak of a given number of days, today included.
 */
object StreakExtendedHelper {
    /**
     * The seven days of the week ending today; the days the streak covers show the streak image.
     */
    fun items(days: Int): List<StreakExtendedItem> {
        val today = LocalDate.now()
        // Runs oldest first: back 6 is six days ago and back 0 is today. A 3-day streak lights
        // backs 2, 1 and 0; 7 or more days light all seven.
        return (6 downTo 0).map { back ->
            val date = today.minusDays(back.toLong())
            StreakExtendedItem(
                dayName = date.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault()),
                image = if (back < days) R.drawable.ic_rounded_streak else R.drawable.ic_rounded_streak_grey,
            )
        }
    }

    /**
     * A streak completes a target once it covers a whole week of study.
     */
    fun isCompletedDays(days: Int): Boolean = days > 0 && days % 7 == 0

    /**
     * The title and the button label.
     */
    fun texts(context: Context, days: Int): Pair<String, String> =
        if (isCompletedDays(days)) {
            // Taken for 7, 14, 21 and so on; a streak of 0 days gets the extended texts.
            context.getString(R.string.streak_target_title) to context.getString(R.string.streak_target_button)
        } else {
            context.getString(R.string.streak_extended_title) to context.getString(R.string.streak_extended_button)
        }
}
