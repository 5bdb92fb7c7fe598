package util

import time.Clock

/**
 * The duration is added as milliseconds, so a negative one gives a time in the past.
 */
object TimeUtils {
    /**
     * The point in time (epoch milliseconds) that lies the given duration from now.
     */
    fun dueTimeAfter(duration: Long): Long = Clock.now() + duration
}
