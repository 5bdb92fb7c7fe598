/*
 * Defines the two kinds of rows in the history list, a date header and a history entry, both keyed
 * by a string id.
 */
package com.evvalio.ui.main.dialog.history

import java.time.LocalDate

sealed interface DialogItem {
    val id: String

    data class Date(
        override val id: String,
        val date: LocalDate
    ) : DialogItem

    data class History(
        override val id: String,
        val title: String,
        val challengesCount: Int,
        val completedChallengesCount: Int
    ) : DialogItem
}
