/*
 * Loads a finished dialog session, has the AI repository evaluate its messages and exposes the
 * resulting list of result items as a StateFlow for the result screen. evaluateSession saves the
 * session when the lesson has challenges, fetches the messages, shows user messages as loading
 * placeholders, then replaces the whole list with evaluation items. On AiException, items still
 * loading become error items and hasError is set. explain fetches a text for one success item and
 * swaps it into the list. The navigation arguments fix the session id and the lesson for the
 * ViewModel's lifetime.
 */
package com.evvalio.ui.main.dialog.result

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evvalio.Bunpo
import com.evvalio.model.ai.AiException
import com.evvalio.model.ai.DialogEvaluation
import com.evvalio.model.ai.DialogMessage
import com.evvalio.model.ai.DialogSession
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DialogSessionResultViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * The default session has an empty id, which evaluateSession treats as not yet evaluated.
     */
    data class State(
        val session: DialogSession = DialogSession("", true, emptyMap(), 0),
        val evaluationStates: List<DialogResultItem> = emptyList(),
        val isLoading: Boolean = false,
        val hasError: Boolean = false
    )

    private val courseRepository = Bunpo.instance.languageRepository
    private val sessionRepository = Bunpo.instance.aiRepository
    private val crashReporter = Bunpo.instance.errorReporter
    private val navArgs = DialogSessionResultFragmentArgs.fromSavedStateHandle(savedStateHandle)

    /**
     * checkNotNull throws IllegalStateException during construction if no language is set or the
     * lesson ids from the arguments match no dialog lesson.
     */
    val language = checkNotNull(courseRepository.language)
    val lesson =
        checkNotNull(language.findDialogLesson(navArgs.dialogCourseId, navArgs.dialogChapterId, navArgs.dialogLessonId))

    private val _state = MutableStateFlow(State())
    val state: StateFlow<State> = _state.asStateFlow()

    fun evaluateSession() = viewModelScope.launch {
        // Nothing to do once a session exists and has been evaluated without errors
        if (state.value.session.id.isEmpty() || state.value.evaluationStates.isEmpty() || state.value.hasError) {
            // Only the id comes from the navigation arguments; the other fields carry over from
            // the current state, which are the defaults on the first run.
            var session = state.value.session.copy(id = navArgs.dialogSessionId)
            try {
                _state.update {
                    it.copy(isLoading = true, hasError = false)
                }
                // The returned session replaces the local copy, so later fetches use whatever id
                // the repository hands back.
                if (lesson.challenges.isNotEmpty()) {
                    session = sessionRepository.saveSession(session)
                    _state.update {
                        it.copy(session = session)
                    }
                }
                // Messages are fetched before evaluation so that user turns can show as loading
                // placeholders while AI turns are already final.
                val messages = sessionRepository.getDialogMessages(session.id)
                _state.update {
                    it.copy(evaluationStates = messages.map { exercise ->
                        when (exercise) {
                            is DialogMessage.User -> DialogResultItem.TextualDialogResult.LoadingDialogResult.fromMessage(exercise)
                            is DialogMessage.Ai -> DialogResultItem.AiDialogResult.fromMessage(exercise)
                        }
                    })
                }
                // The evaluation list replaces the placeholders wholesale, so its order and length
                // decide what the screen shows.
                val evaluations = sessionRepository.evaluateDialog(session.id, messages)
                _state.update {
                    it.copy(evaluationStates = evaluations.map { evaluation ->
                        when (evaluation) {
                            is DialogEvaluation.User -> DialogResultItem.TextualDialogResult.SuccessDialogResult.fromEvaluation(evaluation)
                            is DialogEvaluation.Ai -> DialogResultItem.AiDialogResult.fromEvaluation(evaluation)
                        }
                    }, isLoading = false)
                }
            } catch (e: AiException) {
                // Only AiException is caught here; any other exception propagates out of the
                // coroutine.
                crashReporter.recordException(e)
                // Items still waiting for an evaluation are shown as failed
                _state.update {
                    // If the failure happened before messages arrived, the list keeps its previous
                    // contents, which may be empty.
                    it.copy(
                        evaluationStates = it.evaluationStates.map { state ->
                            when (state) {
                                is DialogResultItem.TextualDialogResult.LoadingDialogResult ->
                                    DialogResultItem.TextualDialogResult.ErrorDialogResult.fromEvaluation(state)
                                else -> state
                            }
                        },
                        isLoading = false,
                        hasError = true
                    )
                }
            }
        }
    }

    /**
     * Leaves isLoading and hasError untouched, so the screen gets no progress or error signal from
     * this call.
     */
    fun explain(userEvaluationState: DialogResultItem.TextualDialogResult.SuccessDialogResult) = viewModelScope.launch {
        try {
            val explanation = sessionRepository.fetchTranslation(userEvaluationState.text)
            _state.update {
                it.copy(
                    evaluationStates = it.evaluationStates.map {
                        when (it) {
                            // The when subject is compared with equals, so only items equal to the
                            // tapped one are replaced; if the list changed meanwhile, nothing is
                            // updated.
                            userEvaluationState -> userEvaluationState.copy(explanation = explanation)
                            else -> it
                        }
                    }
                )
            }
        } catch (e: AiException) {
            // On failure the state is left as it was and the item keeps its previous explanation.
            crashReporter.recordException(e)
        }
    }
}
