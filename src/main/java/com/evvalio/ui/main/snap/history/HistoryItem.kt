/*
 * Models history list rows: date headers keyed by their text, favoritable questions, and one
 * loading placeholder.
 */
package com.evvalio.ui.main.snap.history

sealed class HistoryItem(open val id: String) {
  data class DateItem(val text: String): HistoryItem(text)

  data class QuestionItem(
    override val id: String,
    val text: String,
    var isFavorite: Boolean
  ): HistoryItem(id)

  object LoadingItem: HistoryItem("loading_item")
}
