package com.evvalio.ui.main.dialog.hints

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evvalio.Bunpo
import com.evvalio.model.ai.AiException
import app.dialoghint.DialogHintState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DialogHintsViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

  private val courseRepository = Bunpo.instance.languageRepository
  private val aiService = Bunpo.instance.aiRepository
  private val errorReporter = Bunpo.instance.errorReporter

  /**
   * Throws IllegalArgumentException during construction if any of the four arguments is missing or
   * null.
   */
  private val args = DialogHintsBottomSheetFragmentArgs.fromSavedStateHandle(savedStateHandle)
  /**
   * Requires the language to be loaded before this screen opens; otherwise construction fails with
   * IllegalStateException.
   */
  private val language = checkNotNull(courseRepository.language)
  private val lesson = checkNotNull(language.findDialogLesson(
    args.courseId,
    args.chapterId,
    args.lessonId,
  ))

  private val mutableState: MutableStateFlow<State> = MutableStateFlow(State())
  val state: StateFlow<State> = mutableState.asStateFlow()

  /**
   * Loads the hints for the current dialog session from AI.
   * While loading, three empty placeholders are shown.
   */
  fun loadHints() = viewModelScope.launch {
    mutableState.update {
      // Three null entries act as loading placeholders, and a previous error flag is cleared so a
      // retry starts clean.
      it.copy(hintStates = listOf(null, null, null), hasError = false)
    }

    try {
      val hints = aiService.getDialogHints(args.sessionId)
      mutableState.update { state ->
        state.copy(
          hintStates = hints.mapIndexed { i, hint -> DialogHintState(i, hint) },
        )
      }
    } catch (e: AiException) {
      errorReporter.recordException(e)
      mutableState.update { it.copy(hasError = true) }
    }
  }

  /**
   * Refreshes the playing marks of the hints. If the loaded audio belongs to
   * the hint with the given [id], the audio is cleared.
   */
  fun selectHint(id: Int) {
    mutableState.update { state ->
      val states = markSelected(state.hintStates, state.audioHintId)
      // Choosing the hint whose audio is loaded discards that audio, so choosing it again triggers
      // a fresh load.
      if (state.audioHintId == id) {
        state.copy(hintStates = markSelected(state.hintStates, null), audio = null, audioHintId = null)
      } else {
        state.copy(hintStates = states)
      }
    }
  }

  /**
   * Loads the audio for the given hint [state].
   *
   * After executing, check the emissions of [state] for the data.
   */
  fun loadAudio(state: DialogHintState) = viewModelScope.launch {
    // Recording audioHintId before the request lets the result below be discarded if another hint
    // was chosen meanwhile.
    mutableState.update {
      it.copy(
        hintStates = markSelected(it.hintStates, state.id),
        audio = null,
        audioHintId = state.id,
      )
    }

    val audio = try {
      aiService.convertTextToSpeech(
        text = state.hint.text,
        language = lesson.voiceLanguage,
        name = lesson.voiceName,
      )
    } catch (e: AiException) {
      // A failed synthesis is recorded and leaves no audio, so the hint can be tried again.
      errorReporter.recordException(e)
      null
    }

    mutableState.update { current ->
      val states = markSelected(current.hintStates, current.audioHintId)
      // A newer loadAudio or selectHint call has changed the target, so this stale audio is
      // dropped and only the marks are refreshed.
      if (current.audioHintId != state.id) {
        current.copy(hintStates = states)
      } else if (audio == null) {
        current.copy(hintStates = markSelected(current.hintStates, null), audioHintId = null)
      } else {
        current.copy(hintStates = states, audio = audio)
      }
    }
  }

  /**
   * Creates a copy of the given list with at most one [DialogHintState] marked as
   * "is playing audio" (based on the [audioHintId]). All other states are marked
   * as not playing audio; empty placeholders stay empty.
   */
  private fun markSelected(list: List<DialogHintState?>, audioHintId: Int?): List<DialogHintState?> =
    list.map { state ->
      state?.copy(isPlayingAudio = audioHintId != null && state.id == audioHintId)
    }

  /**
   * Represents the UI state of [DialogHintsBottomSheetFragment].
   */
  data class State(
    val hintStates: List<DialogHintState?> = emptyList(),
    val hasError: Boolean = false,
    val audio: ByteArray? = null,
    val audioHintId: Int? = null,
  )
}
