/*
 * Backs the history screen of one dialog lesson, chosen through navigation arguments and the
 * current language. It lists past sessions grouped by day, loads the chat messages of a selected
 * session, fetches speech audio and translates AI messages. Every result goes into one immutable
 * State flow through copy updates. selectItem must run before loadMessages, because loadMessages
 * does nothing without a selection. An AiException is passed to the error reporter and leaves the
 * earlier state in place.
 */
package com.evvalio.ui.main.dialog.history

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evvalio.Bunpo
import com.evvalio.model.ai.AiException
import com.evvalio.model.ai.DialogMessage
import com.evvalio.model.course.DialogLesson
import com.evvalio.model.course.Language
import dialog.ChatItem
import java.time.Instant
import java.time.ZoneId
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DialogHistoryViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    private val settingsStore = Bunpo.instance.languageRepository
    private val dialogRepository = Bunpo.instance.aiRepository
    private val errorHandler = Bunpo.instance.errorReporter

    private val navArgs: DialogHistoryFragmentArgs =
        DialogHistoryFragmentArgs.fromSavedStateHandle(savedStateHandle)

    /**
     * checkNotNull throws IllegalStateException during construction when no language is set or the
     * lesson ids do not resolve, so the ViewModel never exists without both.
     */
    val language: Language = checkNotNull(settingsStore.language)
    val lesson: DialogLesson =
        checkNotNull(language.findDialogLesson(navArgs.dialogCourseId, navArgs.dialogChapterId, navArgs.dialogLessonId))

    private val mutableState = MutableStateFlow(State())

    val state: StateFlow<State> = mutableState.asStateFlow()

    /**
     * Clears only messageAudio. Items, the selection and the messages are kept.
     */
    fun resetState() {
        mutableState.update {
            it.copy(
                messageAudio = null
            )
        }
    }

    /**
     * isLoading is set before the request and cleared in finally, so it drops back even on failure
     * or cancellation. Only AiException is caught, so any other exception leaves the coroutine.
     */
    fun loadHistoryItems() = viewModelScope.launch {
        mutableState.update {
            it.copy(
                isLoading = true
            )
        }

        try {
            val sessions = dialogRepository
                .getDialogSessions(language.id, navArgs.dialogCourseId, navArgs.dialogChapterId, navArgs.dialogLessonId)

            // Sorting before groupBy matters because groupBy keeps first-seen order. Days and
            // sessions within each day therefore come out newest first. Days use the device's
            // default zone, so a session at 23:30 UTC shows on the next day under UTC+2.
            val groupedSessionByDate = sessions
                .sortedByDescending { it.createdAt }
                .groupBy { Instant.ofEpochMilli(it.createdAt).atZone(ZoneId.systemDefault()).toLocalDate() }

            // Each day starts with a date header followed by that day's sessions
            val items = groupedSessionByDate
                .flatMap { grouped ->
                    listOf(DialogItem.Date(grouped.key.toString(), grouped.key)) +
                            grouped.value.map { session ->
                                DialogItem.History(
                                    id = session.id,
                                    title = lesson.title,
                                    challengesCount = lesson.challenges.size,
                                    completedChallengesCount = lesson.challenges.count {
                                        // A challenge counts as completed only when its id maps to
                                        // true. Missing or false entries do not count, and ids not
                                        // in the lesson are ignored. With three lesson challenges
                                        // and {a: true, b: false}, the count is 1 of 3.
                                        session.challenges[it.id] == true
                                    }
                                )
                            }
                }

            mutableState.update {
                it.copy(
                    items = items
                )
            }
        } catch (exception: AiException) {
            errorHandler.recordException(exception)
        } finally {
            mutableState.update {
                it.copy(
                    isLoading = false
                )
            }
        }
    }

    fun loadMessages() = viewModelScope.launch {
        // With no selected item the coroutine returns before touching isLoading.
        val selectedItem = state.value.item ?: return@launch

        mutableState.update {
            it.copy(
                isLoading = true
            )
        }

        try {
            val messages = dialogRepository
                .getDialogMessages(selectedItem.id)
                .map { message ->
                    when (message) {
                        is DialogMessage.Ai -> ChatItem.AiMessage.Success.create(
                            message,
                            language
                        )

                        is DialogMessage.User -> ChatItem.User.create(message)
                    }
                }

            // Replaces the whole list, so translations added earlier are lost when messages
            // reload.
            mutableState.update {
                it.copy(
                    messageStates = messages
                )
            }
        } catch (exception: AiException) {
            errorHandler.recordException(exception)
        } finally {
            mutableState.update {
                it.copy(
                    isLoading = false
                )
            }
        }
    }

    /**
     * Failures from speech synthesis are only recorded, like the loading and translation calls.
     */
    fun playMessageAudio(message: ChatItem.AiMessage.Success) = viewModelScope.launch {
        try {
            // Voice settings come from the lesson, while translation uses the language's
            // translationLanguage.
            val audio = dialogRepository.convertTextToSpeech(
                text = message.text,
                language = lesson.voiceLanguage,
                name = lesson.voiceName
            )

            mutableState.update {
                it.copy(
                    messageAudio = audio
                )
            }
        } catch (exception: AiException) {
            errorHandler.recordException(exception)
        }
    }

    /**
     * Clears the previous session's messages and audio, so nothing from the old session shows
     * until loadMessages runs again.
     */
    fun selectItem(item: DialogItem.History) {
        mutableState.update {
            it.copy(
                item = item,
                messageStates = emptyList(),
                messageAudio = null
            )
        }
    }

    fun translateMessage(message: ChatItem.AiMessage.Success) = viewModelScope.launch {
        // A translation that is null or blank triggers a request. Any other translation skips it.
        if (message.translation.isNullOrBlank().not()) return@launch

        try {
            val translation = dialogRepository.getSpeechText(
                text = message.text,
                language = language.translationLanguage
            )

            // Matching uses the id within the list current at update time. If a new selection
            // replaced the list meanwhile, nothing matches and the translation is dropped.
            mutableState.update { state ->
                state.copy(
                    messageStates = state.messageStates.map {
                        if (it is ChatItem.AiMessage.Success && it.id == message.id) {
                            it.copy(
                                translation = translation,
                                canTranslate = false
                            )
                        } else {
                            it
                        }
                    }
                )
            }
        } catch (exception: AiException) {
            errorHandler.recordException(exception)
        }
    }

    /**
     * The generated equals compares messageAudio by array reference, so a new array with the same
     * bytes still counts as a change.
     */
    data class State(
        val items: List<DialogItem> = emptyList(),
        val item: DialogItem.History? = null,
        val messageStates: List<ChatItem> = emptyList(),
        val isLoading: Boolean = false,
        val messageAudio: ByteArray? = null
    )
}
