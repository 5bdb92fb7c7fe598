package utils

import androidx.annotation.DrawableRes
import com.evvalio.R

/**
 * Counts above 7 also get the perfect week image; 0 or fewer get the target one.
 */
object ImageResources {
    /**
     * A full week of study shows the perfect week image, fewer days the weekly target one.
     */
    @DrawableRes
    fun getStreakImage(daysInPreviousWeek: Int): Int =
        if (daysInPreviousWeek >= 7) R.drawable.img_streak_perfect_week else R.drawable.img_streak_target
}
