/*
 * Backs the dialog lesson detail screen with a single `State` flow that the screen reads. On
 * construction it resolves the course and lesson from the navigation arguments. It also starts
 * collecting the platinum-purchase flow to keep `isLocked` current. `load()` fetches the user's
 * progress and builds the challenge items. `translateGoal()` and `translateChallenge()` then fill
 * in missing translations on demand. An `AiException` from the repository is recorded and leaves
 * the state unchanged.
 */
package com.evvalio.ui.main.dialog.lesson

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ai.PurchaseClient
import challenge.ChallengeItem
import com.evvalio.Bunpo
import com.evvalio.model.ai.AiException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DialogLessonDetailViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

  private val dialogRepository = Bunpo.instance.languageRepository
  private val aiRepository = Bunpo.instance.aiRepository
  private val errorHandler = Bunpo.instance.errorReporter

  private val args = DialogLessonDetailsFragmentArgs.fromSavedStateHandle(savedStateHandle)
  /**
   * Each `checkNotNull` here throws `IllegalStateException` during construction if the repository
   * has no language or a lookup finds nothing, so creating the ViewModel fails outright.
   */
  private val language = checkNotNull(dialogRepository.language)
  val course = checkNotNull(language.findDialogCourse(args.dialogCourseId))
  val lesson =
    checkNotNull(
      language.findDialogLesson(args.dialogCourseId, args.dialogChapterId, args.dialogLessonId))

  private val mutableState = MutableStateFlow(State())
  val state = mutableState.asStateFlow()

  init {
    // A locked lesson stays locked until platinum has been purchased
    viewModelScope.launch {
      // This collection runs for the ViewModel's lifetime and recomputes `isLocked` on every
      // emission. A locked lesson that is not purchased gives true, and purchasing gives false. A
      // lesson whose `locked` is false is never shown locked.
      PurchaseClient.getPlatinumPurchasedFlow().collect { isPurchased ->
        mutableState.update { it.copy(isLocked = lesson.locked && isPurchased.not()) }
      }
    }

  }

  fun load() = viewModelScope.launch {
    try {
      val userLesson =
        aiRepository.getDialogUserLesson(
          language.id, args.dialogCourseId, args.dialogChapterId, args.dialogLessonId)
      // `canTranslateGoal` is true only when no translation exists, the goal is non-blank and the
      // language can translate. `completed` falls back to false when `userLesson` or its entry for
      // the challenge is null. The list is rebuilt from lesson data, so translations fetched
      // earlier are replaced.
      mutableState.update {
        it.copy(
          goalTranslation = lesson.goalTranslation,
          canTranslateGoal =
          lesson.goalTranslation.isNullOrBlank() && lesson.goal
            .isNullOrBlank()
            .not() && language.canTranslate(),
          challengeItems =
          lesson.challenges.map { challenge ->
            ChallengeItem(
              challengeId = challenge.id,
              text = challenge.text,
              translation = challenge.translation,
              canTranslate = challenge.translation.isNullOrBlank() && language.canTranslate(),
              completed = userLesson?.challenges?.get(challenge.id) ?: false,
            )
          },
        )
      }
    } catch (e: AiException) {
      // Only `AiException` is caught; state keeps its previous values.
      errorHandler.recordException(e)
    }
  }

  fun translateChallenge(challengeItem: ChallengeItem) = viewModelScope.launch {
    // The guard checks the flag on the passed item, not on the matching item in the current state.
    if (challengeItem.canTranslate.not()) {
      return@launch
    }

    try {
      val translation = aiRepository.getSpeechText(challengeItem.text, language.translationLanguage)
      mutableState.update {
        val challengeItems =
          it.challengeItems.map { item ->
            if (item.challengeId == challengeItem.challengeId) {
              item.copy(translation = translation, canTranslate = false)
            } else {
              item
            }
          }

        it.copy(challengeItems = challengeItems)
      }
    } catch (e: AiException) {
      errorHandler.recordException(e)
    }
  }

  fun translateGoal() = viewModelScope.launch {
    // This reads the current state, so before `load()` has run, the default false makes this a
    // no-op.
    if (state.value.canTranslateGoal.not()) {
      return@launch
    }

    try {
      // `canTranslateGoal` is only set true when `goal` is non-blank, so reaching this line
      // implies `goal` was present when `load()` ran.
      val translation =
        aiRepository.getSpeechText(checkNotNull(lesson.goal), language.translationLanguage)
      mutableState.update { it.copy(goalTranslation = translation, canTranslateGoal = false) }
    } catch (e: AiException) {
      errorHandler.recordException(e)
    }
  }

  /**
   * Defaults give an unlocked screen with no goal translation and no challenges until the purchase
   * flow and `load()` update it.
   */
  data class State(
    val isLocked: Boolean = false,
    val goalTranslation: String? = null,
    val canTranslateGoal: Boolean = false,
    val challengeItems: List<ChallengeItem> = emptyList(),
  )
}
