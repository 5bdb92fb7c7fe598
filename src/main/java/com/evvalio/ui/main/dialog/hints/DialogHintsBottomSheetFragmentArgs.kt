/*
 * Turns the four navigation arguments of the dialog hints sheet (course, chapter and lesson IDs
 * plus a session ID) into one typed value. It can be built from either a Bundle or a
 * SavedStateHandle, and both read the same "dialog_"-prefixed keys. Every argument is required and
 * none has a default, so a missing key throws IllegalArgumentException. So does a null session ID
 * or, in the handle path, a null integer. DialogHintsViewModel builds its args through
 * fromSavedStateHandle.
 */
package com.evvalio.ui.main.dialog.hints

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class DialogHintsBottomSheetFragmentArgs(
  val courseId: Int,
  val chapterId: Int,
  val lessonId: Int,
  val sessionId: String,
) : NavArgs {
  /**
   * Labels each field with its key-style name, so courseId 3, chapterId 1, lessonId 2 and
   * sessionId "s" print as DialogHintsBottomSheetFragmentArgs(dialogCourseId=3, dialogChapterId=1,
   * dialogLessonId=2, dialogSessionId=s).
   */
  override fun toString(): String = buildString {
    append("DialogHintsBottomSheetFragmentArgs(").append("dialogCourseId=")
    append(courseId) .append(", ")
    append("dialogChapterId=")
    append(chapterId) .append(", ")
    append("dialogLessonId=")
    append(lessonId) .append(", ")
    append("dialogSessionId=")
    append(sessionId) .append(")")
  }

  companion object ArgsFactory {
    /**
     * Only fromBundle is a static method for Java callers; fromSavedStateHandle has to be reached
     * through the ArgsFactory companion.
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle): DialogHintsBottomSheetFragmentArgs {
      // The class loader is set before any value is read, so any unparceling of the bundle uses
      // this class's loader.
      bundle.setClassLoader(DialogHintsBottomSheetFragmentArgs::class.java.classLoader)
      val __courseId : Int
      // Presence is checked first because getInt returns 0 for an absent key, which would look the
      // same as a real ID of 0.
      if (bundle.containsKey("dialog_course_id")) {
        __courseId = bundle.getInt("dialog_course_id")
      } else {
        throw IllegalArgumentException("Required argument \"dialog_course_id\" is missing and does not have an android:defaultValue")
      }
      val __chapterId : Int
      if (bundle.containsKey("dialog_chapter_id")) {
        __chapterId = bundle.getInt("dialog_chapter_id")
      } else {
        throw IllegalArgumentException("Required argument \"dialog_chapter_id\" is missing and does not have an android:defaultValue")
      }
      val __lessonId : Int
      if (bundle.containsKey("dialog_lesson_id")) {
        __lessonId = bundle.getInt("dialog_lesson_id")
      } else {
        throw IllegalArgumentException("Required argument \"dialog_lesson_id\" is missing and does not have an android:defaultValue")
      }
      // A string needs two checks: the key may be missing, or it may be present but mapped to
      // null.
      val __sessionId : String?
      if (bundle.containsKey("dialog_session_id")) {
        __sessionId = bundle.getString("dialog_session_id")
        if (__sessionId == null) {
          throw IllegalArgumentException("Argument \"dialog_session_id\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"dialog_session_id\" is missing and does not have an android:defaultValue")
      }
      // Only reached once all four keys are present and the session ID is non-null.
      return DialogHintsBottomSheetFragmentArgs(__courseId, __chapterId, __lessonId, __sessionId)
    }

    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DialogHintsBottomSheetFragmentArgs {
      // Values from the handle come back as nullable types, so each integer is checked for null as
      // well as for presence.
      val __courseId : Int?
      if (savedStateHandle.contains("dialog_course_id")) {
        __courseId = savedStateHandle["dialog_course_id"]
        if (__courseId == null) {
          throw IllegalArgumentException("Argument \"dialog_course_id\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"dialog_course_id\" is missing and does not have an android:defaultValue")
      }
      val __chapterId : Int?
      if (savedStateHandle.contains("dialog_chapter_id")) {
        __chapterId = savedStateHandle["dialog_chapter_id"]
        if (__chapterId == null) {
          throw IllegalArgumentException("Argument \"dialog_chapter_id\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"dialog_chapter_id\" is missing and does not have an android:defaultValue")
      }
      val __lessonId : Int?
      if (savedStateHandle.contains("dialog_lesson_id")) {
        __lessonId = savedStateHandle["dialog_lesson_id"]
        if (__lessonId == null) {
          throw IllegalArgumentException("Argument \"dialog_lesson_id\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"dialog_lesson_id\" is missing and does not have an android:defaultValue")
      }
      val __sessionId : String?
      if (savedStateHandle.contains("dialog_session_id")) {
        __sessionId = savedStateHandle["dialog_session_id"]
        if (__sessionId == null) {
          throw IllegalArgumentException("Argument \"dialog_session_id\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"dialog_session_id\" is missing and does not have an android:defaultValue")
      }
      return DialogHintsBottomSheetFragmentArgs(__courseId, __chapterId, __lessonId, __sessionId)
    }
  }
}
