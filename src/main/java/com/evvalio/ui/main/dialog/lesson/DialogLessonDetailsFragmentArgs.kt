/*
 * Holds the three required integer IDs that select a dialog lesson, read either from a `Bundle` or
 * from a `SavedStateHandle`. Both factories check the same keys in the same order: course,
 * chapter, lesson. Each throws `IllegalArgumentException` for the first key that is absent,
 * because no default values exist. `DialogLessonDetailViewModel` builds its arguments through
 * `fromSavedStateHandle`.
 */
package com.evvalio.ui.main.dialog.lesson

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class DialogLessonDetailsFragmentArgs(
  val dialogCourseId: Int,
  val dialogChapterId: Int,
  val dialogLessonId: Int
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DialogLessonDetailsFragmentArgs {
      // Setting the class loader before any read ensures that unparcelling the bundle's contents
      // resolves classes through this class's loader.
      bundle.setClassLoader(DialogLessonDetailsFragmentArgs::class.java.classLoader)
      val __dialogCourseId: Int
      if (bundle.containsKey("dialog_course_id")) {
        // A key that is present but holds a non-int value makes `Bundle.getInt` return its default
        // of 0 rather than throw.
        __dialogCourseId = bundle.getInt("dialog_course_id")
      } else {
        throw IllegalArgumentException("Required argument \"dialog_course_id\" is missing and does not have an android:defaultValue")
      }
      val __dialogChapterId: Int
      if (bundle.containsKey("dialog_chapter_id")) {
        __dialogChapterId = bundle.getInt("dialog_chapter_id")
      } else {
        throw IllegalArgumentException("Required argument \"dialog_chapter_id\" is missing and does not have an android:defaultValue")
      }
      val __dialogLessonId: Int
      if (bundle.containsKey("dialog_lesson_id")) {
        __dialogLessonId = bundle.getInt("dialog_lesson_id")
      } else {
        throw IllegalArgumentException("Required argument \"dialog_lesson_id\" is missing and does not have an android:defaultValue")
      }
      return DialogLessonDetailsFragmentArgs(__dialogCourseId, __dialogChapterId, __dialogLessonId)
    }

    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DialogLessonDetailsFragmentArgs {
      val __dialogCourseId: Int?
      if (savedStateHandle.contains("dialog_course_id")) {
        // The generic getter is inferred as `Int?` from the declared variable. A key stored with a
        // null value is rejected with its own message, separate from the missing-key case.
        __dialogCourseId = savedStateHandle["dialog_course_id"]
        if (__dialogCourseId == null) {
          throw IllegalArgumentException("Argument \"dialog_course_id\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"dialog_course_id\" is missing and does not have an android:defaultValue")
      }
      val __dialogChapterId: Int?
      if (savedStateHandle.contains("dialog_chapter_id")) {
        __dialogChapterId = savedStateHandle["dialog_chapter_id"]
        if (__dialogChapterId == null) {
          throw IllegalArgumentException("Argument \"dialog_chapter_id\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"dialog_chapter_id\" is missing and does not have an android:defaultValue")
      }
      val __dialogLessonId: Int?
      if (savedStateHandle.contains("dialog_lesson_id")) {
        __dialogLessonId = savedStateHandle["dialog_lesson_id"]
        if (__dialogLessonId == null) {
          throw IllegalArgumentException("Argument \"dialog_lesson_id\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"dialog_lesson_id\" is missing and does not have an android:defaultValue")
      }
      // At this point all three values have passed their null checks, so they are smart-cast to
      // `Int` for the constructor.
      return DialogLessonDetailsFragmentArgs(__dialogCourseId, __dialogChapterId, __dialogLessonId)
    }
  }
}
