/*
 * Keeps two paged, date-grouped lists of snap quizzes for a history screen, one holding all
 * quizzes and one holding favorites, and exposes each as a StateFlow of HistoryState.
 * fetchHistories and fetchFavorites ask AiRepository for the page after the last held quiz id and
 * publish a Loading state while they wait. They then append the results, regroup everything into
 * date headers and question rows, and publish Loaded. setFavorite calls the repository first, then
 * patches both in-memory lists, so neither list has to be fetched again. An empty page marks a
 * list exhausted, and reset clears the lists and flags so paging starts over.
 */
package com.evvalio.ui.main.snap.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ai.CrashReporter
import app.language.AiRepository
import com.evvalio.Bunpo
import com.evvalio.model.ai.AiException
import com.evvalio.model.ai.SnapMultipleChoiceQuiz
import com.evvalio.model.ai.SnapOpenEndedQuiz
import com.evvalio.model.ai.SnapQuiz
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@Suppress("MagicNumber", "MaxLineLength")
class SnapHistoryViewModel(
    private val aiRepository: AiRepository = Bunpo.instance.aiRepository,
    private val errorReporter: CrashReporter = Bunpo.instance.errorReporter
) : ViewModel() {

    /**
     * Starts as Loaded rather than Loading, so the first fetchHistories call is not stopped by its
     * Loading guard.
     */
    private val historiesState = MutableStateFlow<HistoryState>(HistoryState.Loaded(listOf()))
    val historiesStateFlow: StateFlow<HistoryState> get() = historiesState
    private var quizzes: List<SnapQuiz> = listOf()
    private var historyItems: List<HistoryItem> = listOf()
    /**
     * Set when a page comes back empty, and then blocks further fetches until reset.
     */
    private var historyExhausted = false

    private val favoritesState = MutableStateFlow<HistoryState>(HistoryState.Loaded(listOf()))
    val favoritesStateFlow: StateFlow<HistoryState> get() = favoritesState
    private var favoriteQuizzes: MutableList<SnapQuiz> = mutableListOf()
    private var favoriteItems: List<HistoryItem> = listOf()
    private var favoritesExhausted = false

    /**
     * The lists are patched only when the repository call returns without an AiException. On
     * failure the exception is recorded and both flows stay as they were.
     */
    fun setFavorite(snapId: String, favorite: Boolean) = viewModelScope.launch {
        try {
            aiRepository.clearDialogHistory(snapId, favorite)
            updateFavoriteHistory(snapId, favorite)
            updateFavoriteQuiz(snapId, favorite)
        } catch (e: AiException) {
            errorReporter.recordException(e)
        }
    }

    private fun updateFavoriteQuiz(snapId: String, favorite: Boolean) {
        if (favorite) {
            // A quiz can be added only if it is already in the full history list. If it is missing
            // there, nothing is added, but the favorites list is still regrouped and republished.
            val updatedQuiz = when (val quiz = quizzes.find { it.id == snapId }) {
                is SnapOpenEndedQuiz -> quiz.copy(favorite = true)
                is SnapMultipleChoiceQuiz -> quiz.copy(favorite = true)
                else -> null
            }
            updatedQuiz?.let {
                favoriteQuizzes.add(it)
            }
        } else favoriteQuizzes.removeIf { it.id == snapId }
        favoriteItems = groupByDate(favoriteQuizzes)
        favoritesState.value = HistoryState.Loaded(favoriteItems)
    }

    private fun updateFavoriteHistory(snapId: String, favorite: Boolean) {
        // Only the matching QuestionItem is rebuilt with the new flag. Date headers and other rows
        // pass through unchanged.
        historyItems = historyItems.map {
            if (it.id == snapId && it is HistoryItem.QuestionItem) HistoryItem.QuestionItem(it.id, it.text, favorite)
            else it
        }
        quizzes = quizzes.map {
            if (it.id != snapId) it
            else when (it) {
                is SnapOpenEndedQuiz -> it.copy(favorite = favorite)
                is SnapMultipleChoiceQuiz -> it.copy(favorite = favorite)
                else -> it
            }
        }
        historiesState.value = HistoryState.Loaded(historyItems)
    }

    fun fetchHistories() = viewModelScope.launch {
        // Skips the call while a page is loading or once the list is exhausted, so page requests
        // do not overlap.
        if (historiesState.value is HistoryState.Loading || historyExhausted) return@launch

        // The next page starts after the last quiz already loaded
        val startAfterId = quizzes.lastOrNull()?.id
        // When items exist, they stay visible with a trailing LoadingItem row. On a first load the
        // list shows the EMPTY loading state instead.
        historiesState.value =
            if (startAfterId != null) HistoryState.Loading.LoadingWithItems(historyItems + HistoryItem.LoadingItem)
            else HistoryState.Loading.EMPTY

        val newQuizzes = try {
            aiRepository.getSnapQuizzes(startAfterId).also {
                if (it.isEmpty()) historyExhausted = true
            }
        } catch (e: AiException) {
            errorReporter.recordException(e)
            listOf()
        }
        quizzes = quizzes + newQuizzes
        historyItems = groupByDate(quizzes)
        historiesState.value = HistoryState.Loaded(historyItems)
    }

    fun fetchFavorites() = viewModelScope.launch {
        if (favoritesState.value is HistoryState.Loading || favoritesExhausted) return@launch

        val startAfterId = favoriteQuizzes.lastOrNull()?.id
        favoritesState.value =
            if (startAfterId != null) HistoryState.Loading.LoadingWithItems(favoriteItems + HistoryItem.LoadingItem)
            else HistoryState.Loading.EMPTY

        val newQuizzes = try {
            // Pages the same way as fetchHistories, passing true as the extra argument and keeping
            // its own cursor and exhausted flag.
            aiRepository.getSnapQuizzes(startAfterId, true).also {
                if (it.isEmpty()) favoritesExhausted = true
            }
        } catch (e: AiException) {
            errorReporter.recordException(e)
            listOf()
        }

        favoriteQuizzes.addAll(newQuizzes)
        favoriteItems = groupByDate(favoriteQuizzes)
        favoritesState.value = HistoryState.Loaded(favoriteItems)
    }

    /**
     * Looks in the full history first, so a quiz held in both lists returns the history copy.
     * Returns null when neither list has it.
     */
    fun findQuiz(id: String) = quizzes.find { it.id == id } ?: favoriteQuizzes.find { it.id == id }

    private fun groupByDate(quizzes: List<SnapQuiz>): List<HistoryItem> {
        val items = mutableListOf<HistoryItem>()
        if (quizzes.isEmpty()) return items
        val formatter = DateTimeFormatter.ofPattern("MMMM dd")

        // Sorting newest first before groupBy matters because groupBy keeps first-seen key order.
        // For example, quizzes A (5 March, 10:00), B (5 March, 09:00) and C (4 March) become
        // [March 05, A, B, March 04, C]. Days follow the device time zone.
        val grouped = quizzes.sortedByDescending { it.createdAt }.groupBy { quiz ->
            Instant.ofEpochMilli(quiz.createdAt)
                .atZone(ZoneId.systemDefault())
                .toLocalDate()
        }
        grouped.forEach { (dateOfQuiz, quizzes) ->
            items.add(HistoryItem.DateItem(dateOfQuiz.format(formatter)))
            items += quizzes.map { curr -> HistoryItem.QuestionItem(curr.id, curr.question, curr.favorite) }
        }

        return items
    }

    /**
     * Leaves both state flows untouched, so the next fetch call, seeing empty lists, requests the
     * first page.
     */
    fun reset() {
        quizzes = listOf()
        historyItems = listOf()
        historyExhausted = false

        favoriteQuizzes = mutableListOf()
        favoriteItems = listOf()
        favoritesExhausted = false
    }

    sealed class HistoryState {
        sealed class Loading : HistoryState() {
            object EMPTY : Loading()

            /**
             * Carries the rows already shown plus a trailing loading row.
             */
            class LoadingWithItems(val historyItems: List<HistoryItem>) : Loading()
        }

        class Loaded(val historyItems: List<HistoryItem>) : HistoryState()
    }
}
