/*
 * Maps reminder frequencies to integer ids and back.
 */
package com.evvalio.model

import java.util.NoSuchElementException

enum class StudyReminderFrequency(val id: Int) {
    EVERY_DAY(0),
    WEEKENDS(1),
    WEEKDAYS(2);

    companion object {
        /**
         * Scans all constants linearly: forId(1) gives WEEKENDS, while forId(5) throws
         * NoSuchElementException.
         */
        fun forId(id: Int): StudyReminderFrequency =
            values().firstOrNull { it.id == id }
                ?: throw NoSuchElementException("StudyReminderFrequency does not have id \"$id\"")
    }
}
