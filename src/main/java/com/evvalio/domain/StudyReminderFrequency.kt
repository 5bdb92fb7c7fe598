/*
 * Reminder frequencies, each identified by an integer id.
 */
package com.evvalio.domain

enum class StudyReminderFrequency(val id: Int) {
    EVERY_DAY(0), WEEKENDS(1), WEEKDAYS(2);

    companion object {
        /**
         * Looks up by id; an unmatched id, such as 5, throws NoSuchElementException.
         */
        fun forId(id: Int): StudyReminderFrequency {
            return values().find { it.id == id }
                ?: throw NoSuchElementException("StudyReminderFrequency does not have id \"$id\"")
        }
    }
}
