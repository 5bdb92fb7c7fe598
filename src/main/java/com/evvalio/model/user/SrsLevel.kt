/*
 * Ordered review levels, each with a stored key and an interval in milliseconds. next and previous
 * step by ordinal and stay put at either end, so FINISHED.next is FINISHED and FOUR_HOUR.previous
 * is FOUR_HOUR.
 */
package com.evvalio.model.user

import java.util.concurrent.TimeUnit

enum class SrsLevel(val key: String, val duration: Long) {
    FOUR_HOUR("fourHour", TimeUnit.HOURS.toMillis(4)),
    ONE_DAY("oneDay", TimeUnit.DAYS.toMillis(1)),
    THREE_DAYS("threeDays", TimeUnit.DAYS.toMillis(3)),
    SIXTEEN_DAYS("sixteenDays", TimeUnit.DAYS.toMillis(16)),
    ONE_MONTH("oneMonth", TimeUnit.DAYS.toMillis(30)),
    SIX_MONTHS("sixMonths", TimeUnit.DAYS.toMillis(180)),
    FINISHED("finished", TimeUnit.DAYS.toMillis(180));

    val value = ordinal

    val next: SrsLevel
        get() = levels.getOrElse(value + 1) { this }

    val previous: SrsLevel
        get() = levels.getOrElse(value - 1) { this }

    companion object {

        private val levels = SrsLevel.values()

        fun forKey(key: String): SrsLevel? {
            // The match ignores case, and an unknown key gives null.
            return levels.find { it.key.equals(key, true) }
        }
    }
}
