/*
 * Describes the two navigation actions that leave the dialog session screen, one to hints and one
 * to the result. Each action holds the three ids plus a session id string and writes them into a
 * Bundle. It uses the same three keys that DialogSessionFragmentArgs reads, plus
 * "dialog_session_id". Callers use the companion factories, which return the NavDirections
 * interface.
 */
package com.evvalio.ui.main.dialog.session

import android.os.Bundle
import androidx.navigation.NavDirections
import app.res.ViewIds

/**
 * The private constructor means this class only groups the nested actions and the companion and is
 * never instantiated.
 */
class DialogSessionFragmentDirections private constructor() {
  data class ActionDialogSessionToHints(
    val dialogCourseId: Int,
    val dialogChapterId: Int,
    val dialogLessonId: Int,
    val dialogSessionId: String
  ) : NavDirections {
    override val actionId: Int = ViewIds.actionDialogSessionToHints

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("dialog_course_id", this.dialogCourseId)
        result.putInt("dialog_chapter_id", this.dialogChapterId)
        result.putInt("dialog_lesson_id", this.dialogLessonId)
        // dialogSessionId is a non-null String, so this key always receives a value.
        result.putString("dialog_session_id", this.dialogSessionId)
        return result
      }
  }

  data class ActionDialogSessionToResult(
    val dialogCourseId: Int,
    val dialogChapterId: Int,
    val dialogLessonId: Int,
    val dialogSessionId: String
  ) : NavDirections {
    override val actionId: Int = ViewIds.actionDialogSessionToResult

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("dialog_course_id", this.dialogCourseId)
        result.putInt("dialog_chapter_id", this.dialogChapterId)
        result.putInt("dialog_lesson_id", this.dialogLessonId)
        result.putString("dialog_session_id", this.dialogSessionId)
        return result
      }
  }

  companion object {
    fun actionDialogSessionToHints(
      dialogCourseId: Int,
      dialogChapterId: Int,
      dialogLessonId: Int,
      dialogSessionId: String
    ): NavDirections = ActionDialogSessionToHints(dialogCourseId, dialogChapterId, dialogLessonId,
        dialogSessionId)

    /**
     * Takes the same arguments as actionDialogSessionToHints; only the action id differs.
     */
    fun actionDialogSessionToResult(
      dialogCourseId: Int,
      dialogChapterId: Int,
      dialogLessonId: Int,
      dialogSessionId: String
    ): NavDirections = ActionDialogSessionToResult(dialogCourseId, dialogChapterId, dialogLessonId,
        dialogSessionId)
  }
}
