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

    private val settingsStore = Bunpo.dependencies().languageRepository()
    private val dialogRepository = Bunpo.dependencies().aiRepository()
    private val errorHandler = Bunpo.dependencies().crashReporter()

    private val navArgs: DialogHistoryFragmentArgs =
        DialogHistoryFragmentArgs.fromSavedStateHandle(savedStateHandle)

    /**
     * Fails at construction if no language is set or the lesson ids from the navigation args match
     * no dialog lesson.
     */
    val language: Language = checkNotNull(settingsStore.language)
    val lesson: DialogLesson =
        checkNotNull(language.findDialogLesson(navArgs.courseId, navArgs.chapterId, navArgs.lessonId))

    private val mutableState = MutableStateFlow(State())

    val state: StateFlow<State> = mutableState.asStateFlow()

    /**
     * Only the audio is cleared, so the same clip is not played again when the state is collected
     * anew.
     */
    fun resetState() {
        mutableState.update {
            it.copy(
                messageAudio = null
            )
        }
    }

    fun loadHistoryItems() = viewModelScope.launch {
        mutableState.update {
            it.copy(
                isLoading = true
            )
        }

        try {
            val sessions = dialogRepository
                .loadSessions(language.id, navArgs.courseId, navArgs.chapterId, navArgs.lessonId)

            // Sorting before grouping keeps both the day groups and the sessions within each day
            // newest first, since groupBy preserves encounter order. Days are taken in the
            // device's time zone.
            val groupedSessionByDate = sessions
                .sortedByDescending { it.createdAt }
                .groupBy { Instant.ofEpochMilli(it.createdAt).atZone(ZoneId.systemDefault()).toLocalDate() }

            // Each day starts with a date header followed by that day's sessions
            val items = groupedSessionByDate
                .flatMap { grouped ->
                    listOf(DialogHistoryItem.DateItem(grouped.key.toString(), grouped.key)) +
                            grouped.value.map { session ->
                                DialogHistoryItem.HistoryItem(
                                    id = session.id,
                                    title = lesson.title,
                                    total = lesson.challenges.size,
                                    completed = lesson.challenges.count {
                                        // A challenge counts as completed only when the session
                                        // maps its id to true; a missing id or false both count as
                                        // not done.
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
        // Without a selected item there is nothing to load, and the loading flag is left
        // untouched.
        val selectedItem = state.value.item ?: return@launch

        mutableState.update {
            it.copy(
                isLoading = true
            )
        }

        try {
            val messages = dialogRepository
                .loadMessages(selectedItem.id)
                .map { message ->
                    when (message) {
                        is DialogMessage.Ai -> ChatItem.AiMessage.Success.fromMessage(
                            dialogMessage = message,
                            language = language
                        )

                        is DialogMessage.User -> ChatItem.UserMessage.fromMessage(message)
                    }
                }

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
     * Failures from speech synthesis are not caught here, unlike the loading and translation
     * calls.
     */
    fun playMessageAudio(message: ChatItem.AiMessage.Success) = viewModelScope.launch {
        val audio = dialogRepository.synthesizeSpeech(
            text = message.text,
            languageCode = lesson.voiceLanguage,
            voice = lesson.voiceName
        )

        mutableState.update {
            it.copy(
                messageAudio = audio
            )
        }
    }

    /**
     * Clearing the messages here keeps the previous item's chat from showing while the new one
     * loads.
     */
    fun selectItem(item: DialogHistoryItem.HistoryItem) {
        mutableState.update {
            it.copy(
                item = item,
                messageStates = emptyList()
            )
        }
    }

    fun translateMessage(message: ChatItem.AiMessage.Success) = viewModelScope.launch {
        // Messages that already carry a non-blank translation are skipped, so the translation is
        // requested at most once per message once it has been stored.
        if (message.translation.isNullOrBlank().not()) return@launch

        try {
            val translation = dialogRepository.translate(
                message = message.text,
                targetLanguage = language.translationLanguage
            )

            mutableState.update { state ->
                state.copy(
                    messageStates = state.messageStates.map {
                        // Matches by id against the current list rather than the passed instance,
                        // because the list may have been replaced since the message was captured.
                        if (it is ChatItem.AiMessage.Success && it.id == message.id) {
                            it.copy(
                                translation = translation,
                                isTranslatable = false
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
     * messageAudio is a ByteArray, so the generated equals compares it by reference, not by
     * content.
     */
    data class State(
        val items: List<DialogHistoryItem> = emptyList(),
        val item: DialogHistoryItem.HistoryItem? = null,
        val messageStates: List<ChatItem> = emptyList(),
        val isLoading: Boolean = false,
        val messageAudio: ByteArray? = null
    )
}
