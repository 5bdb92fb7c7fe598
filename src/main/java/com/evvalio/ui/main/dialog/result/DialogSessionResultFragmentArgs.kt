/*
 * Holds the four navigation arguments of the dialog session result screen and rebuilds them from
 * either a Bundle or a SavedStateHandle. Both factories read the same four keys in the same order,
 * and every key is required. A missing key, or a null where null is not allowed, ends in
 * IllegalArgumentException instead of a default value.
 */
package com.evvalio.ui.main.dialog.result

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Holds three integer ids and a non-null session id string. As a data class, it gets equals and
 * copy from these four fields.
 */
data class DialogSessionResultFragmentArgs(
    val dialogCourseId: Int,
    val dialogChapterId: Int,
    val dialogLessonId: Int,
    val dialogSessionId: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DialogSessionResultFragmentArgs {
            // The class loader is set before any read so that the bundle unmarshals its contents
            // with this class's loader.
            bundle.classLoader = DialogSessionResultFragmentArgs::class.java.classLoader
            // The value is declared without an initial value. Each if branch assigns it and each
            // else branch throws, so it is definitely assigned by the time the constructor call
            // uses it.
            val __dialogCourseId : Int
            // containsKey is checked first because getInt returns 0 for a missing key. Without the
            // check, a real id of 0 and an absent argument would look the same.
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
            val __dialogSessionId : String?
            if (bundle.containsKey("dialog_session_id")) {
                // getString returns null when the key maps to null or to a value that is not a
                // String, so both cases are rejected here.
                __dialogSessionId = bundle.getString("dialog_session_id")
                if (__dialogSessionId == null) {
                    throw IllegalArgumentException("Argument \"dialog_session_id\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"dialog_session_id\" is missing and does not have an android:defaultValue")
            }
            return DialogSessionResultFragmentArgs(__dialogCourseId, __dialogChapterId,
                    __dialogLessonId, __dialogSessionId)
        }

        /**
         * Reads the same keys from a SavedStateHandle, where values come back as nullable, so each
         * integer gets its own null check. After each throw the compiler treats the value as
         * non-null in the constructor call.
         */
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                DialogSessionResultFragmentArgs {
            val __dialogCourseId : Int?
            if (savedStateHandle.contains("dialog_course_id")) {
                __dialogCourseId = savedStateHandle["dialog_course_id"]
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
            val __dialogSessionId : String?
            if (savedStateHandle.contains("dialog_session_id")) {
                __dialogSessionId = savedStateHandle["dialog_session_id"]
                if (__dialogSessionId == null) {
                    throw IllegalArgumentException("Argument \"dialog_session_id\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"dialog_session_id\" is missing and does not have an android:defaultValue")
            }
            return DialogSessionResultFragmentArgs(__dialogCourseId, __dialogChapterId,
                    __dialogLessonId, __dialogSessionId)
        }
    }
}
