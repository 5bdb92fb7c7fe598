/*
 * Carries the three integer ids that the dialog session screen needs, and rebuilds them from
 * either a Bundle or a SavedStateHandle. Both factories read the same three string keys and throw
 * IllegalArgumentException on the first one that is missing. These keys must match the ones the
 * navigation directions write. equals and hashCode compare only the three ids, so two instances
 * holding equal ids are interchangeable.
 */
package com.evvalio.ui.main.dialog.session

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

class DialogSessionFragmentArgs(
  val dialogCourseId: Int,
  val dialogChapterId: Int,
  val dialogLessonId: Int
) : NavArgs {
  /**
   * Value equality over all three ids, kept consistent with hashCode below.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DialogSessionFragmentArgs) return false
    if (dialogCourseId != other.dialogCourseId) return false
    if (dialogChapterId != other.dialogChapterId) return false
    if (dialogLessonId != other.dialogLessonId) return false
    return true
  }

  override fun hashCode(): Int {
    // Folds the ids with multiplier 31; for example, ids 1, 2 and 3 give (1*31+2)*31+3 = 1026.
    var result = dialogCourseId
    result = 31 * result + dialogChapterId
    result = 31 * result + dialogLessonId
    return result
  }

  override fun toString(): String {
    return "DialogSessionFragmentArgs(dialogCourseId=$dialogCourseId, dialogChapterId=$dialogChapterId, dialogLessonId=$dialogLessonId)"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DialogSessionFragmentArgs {
      // Sets this class's loader on the bundle before any key is read, so that any parcelled
      // contents unpack with it.
      bundle.classLoader = DialogSessionFragmentArgs::class.java.classLoader
      val __dialogCourseId : Int
      // The containsKey check is needed because getInt returns 0 for an absent key, which would
      // look like a real id of 0.
      if (bundle.containsKey("dialog_course_id")) {
        __dialogCourseId = bundle.getInt("dialog_course_id")
      } else {
        throw IllegalArgumentException("Required argument \"dialog_course_id\" is missing and does not have an android:defaultValue")
      }
      val __dialogChapterId : Int
      if (bundle.containsKey("dialog_chapter_id")) {
        __dialogChapterId = bundle.getInt("dialog_chapter_id")
      } else {
        throw IllegalArgumentException("Required argument \"dialog_chapter_id\" is missing and does not have an android:defaultValue")
      }
      val __dialogLessonId : Int
      if (bundle.containsKey("dialog_lesson_id")) {
        __dialogLessonId = bundle.getInt("dialog_lesson_id")
      } else {
        throw IllegalArgumentException("Required argument \"dialog_lesson_id\" is missing and does not have an android:defaultValue")
      }
      // Keys are checked in the order course, chapter, lesson, so the error names the first
      // missing key.
      return DialogSessionFragmentArgs(__dialogCourseId, __dialogChapterId, __dialogLessonId)
    }

    /**
     * Unlike fromBundle, values come back as nullable boxed Ints, so a key that is present but
     * holds null fails with its own message. This function has no JvmStatic, so Java callers reach
     * it through Companion.
     */
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DialogSessionFragmentArgs {
      val __dialogCourseId : Int?
      if (savedStateHandle.contains("dialog_course_id")) {
        __dialogCourseId = savedStateHandle["dialog_course_id"]
        // A null stored under an existing key is rejected here, because an Int id cannot be null.
        if (__dialogCourseId == null) {
          throw IllegalArgumentException("Argument \"dialog_course_id\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"dialog_course_id\" is missing and does not have an android:defaultValue")
      }
      val __dialogChapterId : Int?
      if (savedStateHandle.contains("dialog_chapter_id")) {
        __dialogChapterId = savedStateHandle["dialog_chapter_id"]
        if (__dialogChapterId == null) {
          throw IllegalArgumentException("Argument \"dialog_chapter_id\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"dialog_chapter_id\" is missing and does not have an android:defaultValue")
      }
      val __dialogLessonId : Int?
      if (savedStateHandle.contains("dialog_lesson_id")) {
        __dialogLessonId = savedStateHandle["dialog_lesson_id"]
        if (__dialogLessonId == null) {
          throw IllegalArgumentException("Argument \"dialog_lesson_id\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"dialog_lesson_id\" is missing and does not have an android:defaultValue")
      }
      // After the null checks, smart casts let the three Int? values pass to the non-null
      // constructor.
      return DialogSessionFragmentArgs(__dialogCourseId, __dialogChapterId, __dialogLessonId)
    }
  }
}
