/*
 * Holds the three integer ids passed to the dialog history screen and rebuilds them from either a
 * Bundle or a SavedStateHandle. Both readers treat every key as required and throw
 * IllegalArgumentException for the first one missing, checked in the order course, chapter,
 * lesson. Equality, hashing and toString cover the same three fields.
 */
package com.evvalio.ui.main.dialog.history

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class DialogHistoryFragmentArgs(
    val dialogCourseId: Int,
    val dialogChapterId: Int,
    val dialogLessonId: Int
) : NavArgs {
    /**
     * Two args are equal only when all three ids match; the identity check short-circuits first.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DialogHistoryFragmentArgs) return false
        if (this.dialogCourseId != other.dialogCourseId) return false
        if (this.dialogChapterId != other.dialogChapterId) return false
        if (this.dialogLessonId != other.dialogLessonId) return false
        return true
    }

    /**
     * Folds the fields with multiplier 31: for ids 1, 2 and 3 the result is (1*31 + 2)*31 + 3 =
     * 1026.
     */
    override fun hashCode(): Int {
        var result = dialogCourseId
        result = 31 * result + dialogChapterId
        result = 31 * result + dialogLessonId
        return result
    }

    override fun toString(): String {
        return "DialogHistoryFragmentArgs(dialogCourseId=$dialogCourseId, dialogChapterId=$dialogChapterId, dialogLessonId=$dialogLessonId)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DialogHistoryFragmentArgs {
            // Sets the class loader before any key is read, so unparcelling the bundle's contents
            // uses this class's loader.
            bundle.classLoader = DialogHistoryFragmentArgs::class.java.classLoader
            val __courseId: Int
            // containsKey is checked first because getInt returns 0 for an absent key, which could
            // not be told apart from a real id of 0.
            if (bundle.containsKey("dialog_course_id")) {
                __courseId = bundle.getInt("dialog_course_id")
            } else {
                throw IllegalArgumentException("Required argument \"dialog_course_id\" is missing and does not have an android:defaultValue")
            }
            val __chapterId: Int
            if (bundle.containsKey("dialog_chapter_id")) {
                __chapterId = bundle.getInt("dialog_chapter_id")
            } else {
                throw IllegalArgumentException("Required argument \"dialog_chapter_id\" is missing and does not have an android:defaultValue")
            }
            val __lessonId: Int
            if (bundle.containsKey("dialog_lesson_id")) {
                __lessonId = bundle.getInt("dialog_lesson_id")
            } else {
                throw IllegalArgumentException("Required argument \"dialog_lesson_id\" is missing and does not have an android:defaultValue")
            }
            return DialogHistoryFragmentArgs(__courseId, __chapterId,
                    __lessonId)
        }

        /**
         * Unlike the Bundle path, a key here can be present with a null value, so presence and
         * null are checked separately and raise different messages.
         */
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DialogHistoryFragmentArgs {
            val __courseId : Int?
            if (savedStateHandle.contains("dialog_course_id")) {
                // Reading through the handle gives an Int?; the null check below lets a smart cast
                // pass a non-null Int to the constructor.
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
            return DialogHistoryFragmentArgs(__courseId, __chapterId, __lessonId)
        }
    }
}
