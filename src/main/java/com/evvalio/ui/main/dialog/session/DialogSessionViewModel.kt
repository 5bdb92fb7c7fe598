/*
 * Runs the chat for one AI dialog lesson. initSession starts the dialog, and postUserMessage sends
 * later turns. Each reply is turned into speech before it is shown. All UI state lives in one
 * MutableStateFlow, which is exposed read-only as state. Loading placeholders are added before
 * each request and removed when the reply arrives or an AiException occurs. A failed request also
 * sets hasError. initSession must succeed before postUserMessage does anything. playAudio and
 * translate work on messages that are already shown.
 */
package com.evvalio.ui.main.dialog.session

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.ai.CrashReporter

import app.language.AiRepository
import app.language.LanguageRepository

import com.evvalio.Bunpo
import com.evvalio.model.ai.AiException
import com.evvalio.model.ai.DialogSession
import com.evvalio.model.course.DialogLesson
import com.evvalio.model.course.Language

import dialog.ChatItem

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import java.util.UUID

class DialogSessionViewModel (savedStateHandle: SavedStateHandle) : ViewModel() {
    private val languageRepository: LanguageRepository = Bunpo.instance.languageRepository
    private val aiRepository: AiRepository = Bunpo.instance.aiRepository
    private val errorHandler: CrashReporter = Bunpo.instance.errorReporter

    private val args = DialogSessionFragmentArgs.fromSavedStateHandle(savedStateHandle)
    /**
     * checkNotNull throws IllegalStateException while the ViewModel is being built if no language
     * is loaded or the args match no lesson.
     */
    val language: Language = checkNotNull(languageRepository.language)
    val lesson: DialogLesson = checkNotNull(
        language.findDialogLesson(
            args.dialogCourseId,
            args.dialogChapterId,
            args.dialogLessonId
        )
    )

    /**
     * The default session has an empty id, which initSession and postUserMessage treat as "no
     * session started yet".
     */
    data class State(
        val session: DialogSession = DialogSession("", false, emptyMap(), 0L),
        val messageStates: List<ChatItem> = emptyList(),
        val audio: ByteArray? = null,
        val isFirstAudio: Boolean = false,
        val hasError: Boolean = false
    ) {
        // This is true only when the goal is not reached, no reply is loading and no first audio
        // is pending. For example, after a reply arrives it stays false until clearAudio runs.
        fun isIdle(): Boolean = !session.isGoal && !hasLoadingMessage() && !hasFirstAudio()
        fun hasFirstAudio(): Boolean {
            return audio != null && isFirstAudio
        }

        fun hasLoadingMessage(): Boolean = messageStates.any { it is ChatItem.AiMessage.Loading }
    }

    private val mutableState = MutableStateFlow(State())
    val state: StateFlow<State> = mutableState.asStateFlow()

    /**
     * Both fields are reset, so hasFirstAudio returns false afterwards.
     */
    fun clearAudio() = mutableState.update { it.copy(audio = null, isFirstAudio = false) }

    fun clearError() = mutableState.update { it.copy(hasError = false) }

    /**
     * Removes every Loading placeholder, not just the last one.
     */
    private fun List<ChatItem>.withoutLoadingMessages(): List<ChatItem> =
        filterNot { it is ChatItem.AiMessage.Loading }

    private fun generateUuid(): String = UUID.randomUUID().toString()

    fun initSession() = viewModelScope.launch {
        // Once a session id exists, later calls do nothing.
        if (state.value.session.id.isNotEmpty()) return@launch

        // This replaces the whole message list with a single loading placeholder.
        mutableState.update { it.copy(messageStates = listOf(ChatItem.AiMessage.Loading(id = generateUuid()))) }
        try {
            val (session, newMessage) = aiRepository.startDialog(
                language = language.id,
                unit = args.dialogCourseId,
                level = args.dialogChapterId,
                lesson = args.dialogLessonId
            )
            // Speech is made before the state update, so the text and its audio appear together.
            // If this call throws an AiException, the session from startDialog is never stored.
            val audio = aiRepository.convertTextToSpeech(
                text = newMessage.text,
                language = lesson.voiceLanguage,
                name = lesson.voiceName
            )
            // Setting isFirstAudio to true marks this audio as the new reply's audio, which keeps
            // isIdle false until it is cleared.
            mutableState.update {
                it.copy(
                    session = session,
                    messageStates = it.messageStates.withoutLoadingMessages() + ChatItem.AiMessage.Success.create(
                        newMessage,
                        language
                    ),
                    audio = audio,
                    isFirstAudio = true
                )
            }
        } catch (aiException: AiException) {
            // Only AiException is caught here; other exceptions are not handled in this method.
            errorHandler.recordException(aiException)
            mutableState.update {
                it.copy(
                    messageStates = it.messageStates.withoutLoadingMessages(),
                    hasError = true
                )
            }
        }
    }

    fun postUserMessage(text: String) = viewModelScope.launch {
        // The call needs a started session and non-blank text; otherwise it returns without
        // changing state.
        if (state.value.session.id.isEmpty() || text.isBlank()) return@launch

        // The user's message and a loading placeholder are added in one update, and each gets its
        // own fresh UUID.
        mutableState.update {
            it.copy(
                messageStates = it.messageStates
                    .plus(ChatItem.User(generateUuid(), text))
                    .plus(ChatItem.AiMessage.Loading(generateUuid()))
            )
        }
        try {
            // The session is read from the current state and later replaced by the one that is
            // returned.
            val (session, newMessage) = aiRepository.continueDialog(state.value.session, text)
            val audio = aiRepository.convertTextToSpeech(
                text = newMessage.text,
                language = lesson.voiceLanguage,
                name = lesson.voiceName
            )
            mutableState.update {
                it.copy(
                    session = session,
                    messageStates = it.messageStates.withoutLoadingMessages() + ChatItem.AiMessage.Success.create(
                        newMessage,
                        language
                    ),
                    audio = audio,
                    isFirstAudio = true
                )
            }
        } catch (aiException: AiException) {
            errorHandler.recordException(aiException)
            mutableState.update {
                it.copy(
                    messageStates = it.messageStates.withoutLoadingMessages(),
                    hasError = true
                )
            }
        }
    }

    /**
     * A failed synthesis is only recorded; no audio is played.
     */
    fun playAudio(message: ChatItem.AiMessage.Success) = viewModelScope.launch {
        try {
            val audio = aiRepository.convertTextToSpeech(
                text = message.text,
                language = lesson.voiceLanguage,
                name = lesson.voiceName
            )

            // isFirstAudio is set to false, so a replay leaves hasFirstAudio and isIdle
            // unaffected.
            mutableState.update {
                it.copy(audio = audio, isFirstAudio = false)
            }
        } catch (aiException: AiException) {
            errorHandler.recordException(aiException)
        }
    }

    fun translate(message: ChatItem.AiMessage.Success) = viewModelScope.launch {
        // Messages already marked as not translatable are skipped.
        if (!message.canTranslate) return@launch

        try {
            // The text is translated into language.translationLanguage.
            val translation = aiRepository.getSpeechText(message.text, language.translationLanguage)
            mutableState.update { current ->
                current.copy(
                    messageStates = current.messageStates.map {
                        // Messages are matched by id. Setting canTranslate to false makes a second
                        // request for the same message return early.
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
        } catch (aiException: AiException) {
            errorHandler.recordException(aiException)
        }
    }
}
