/*
 * Builds, for each course, a flat list of chapter headers, each followed by its lesson items, and
 * publishes it through a state flow with loading and reauthentication flags. load is started by
 * the fragment and again on every purchase flow emission.
 */
package com.evvalio.ui.main.dialog.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evvalio.Bunpo
import com.evvalio.model.ai.AiException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.ai.PurchaseClient

class DialogHomeViewModel : ViewModel() {

  private val dialogRepository = Bunpo.instance.languageRepository
  private val aiRepository = Bunpo.instance.aiRepository
  private val userSession = Bunpo.instance.authClient
  private val errorHandler = Bunpo.instance.errorReporter

  /**
   * Throws at creation when the repository has no language.
   */
  private val language = checkNotNull(dialogRepository.language)
  val courses = language.dialogCourses

  val courseProgress = userSession.getCurrentUser()

  private val mutableState = MutableStateFlow(State())
  val state = mutableState.asStateFlow()

  init {
    // Reload the items whenever the purchase state changes
    viewModelScope.launch {
      PurchaseClient.getPlatinumPurchasedFlow().collect { load() }
    }
  }

  data class State(
    val items: Map<Int, List<HomeItem>> = emptyMap(),
    val isLoading: Boolean = false,
    val needToReauthenticate: Boolean = false
  )

  fun load() = viewModelScope.launch {
    mutableState.update { it.copy(isLoading = true) }
    /**
     * This is null when the purchase check fails, so the later isPlatinum == true builds every
     * lesson as not platinum.
     */
    val isPlatinum = try {
      PurchaseClient.isPlatinumPurchased()
    } catch (e: PurchaseClient.PurchaseException) {
      errorHandler.recordException(e)
      null
    }
    try {
      // Keyed by course id. Two chapters of three lessons each give eight items, and chapterIndex
      // 0 becomes chapter number 1.
      val courseItems = courses.associate { course ->
        course.id to course.chapters.flatMapIndexed { chapterIndex, chapter ->
          val lessonItems = chapter.lessons.map { lesson ->
            val userLesson = aiRepository.getDialogUserLesson(
              language.id,
              course.id,
              chapter.id,
              lesson.id
            )

            HomeItem.LessonItem.create(
              course.id,
              chapter.id,
              lesson,
              userLesson,
              isPlatinum == true
            )
          }
          listOf(
            HomeItem.ChapterItem.create(chapter, chapterIndex + 1)
          ) + lessonItems
        }
      }
      mutableState.update { it.copy(isLoading = false, items = courseItems) }
    } catch (e: AiException) {
      errorHandler.recordException(e)
      mutableState.update {
        it.copy(isLoading = false, needToReauthenticate = e is AiException.Auth)
      }
    }
  }
}
