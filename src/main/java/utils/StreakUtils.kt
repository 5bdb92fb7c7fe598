package utils

import android.content.Context
import androidx.annotation.DrawableRes
import com.evvalio.R
import com.evvalio.data.entity.Streak
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * BADGE_DAYS must stay ascending: getBadgeRange counts the thresholds reached as a prefix. For
 * example, 20 days earns 3, 7 and 14, giving 0..2, and under 3 days gives an empty range.
 */
object StreakUtils {
    /**
     * The streak lengths, in days, that earn a badge.
     */
    val BADGE_DAYS = listOf(3, 7, 14, 30, 50, 100, 200, 365)

    /**
     * The positions in BADGE_DAYS of the badges a streak of this many days has earned.
     */
    fun getBadgeRange(days: Int): IntRange = 0 until BADGE_DAYS.count { days >= it }

    @DrawableRes
    fun getStreakIcon(days: Int): Int = if (days > 0) R.drawable.ic_rounded_streak else R.drawable.ic_rounded_streak_grey

    /**
     * The time left to extend the streak: until the end of today when it is not extended yet,
     * else until the end of tomorrow.
     */
    fun getFormattedDurationUntilNextStreak(context: Context, streak: Streak): String {
        // Once extended today, the deadline moves to the end of tomorrow.
        val lastDay = if (streak.isStreakExtendedToday()) LocalDate.now().plusDays(1) else LocalDate.now()
        val left = Duration.between(LocalDateTime.now(), lastDay.plusDays(1).atStartOfDay())
        // Whole hours, then the minutes left over: 5 h 30 min left gives 5 and 30.
        return context.getString(R.string.streak_expiration_time, left.toHours(), left.toMinutes() % 60)
    }
}
