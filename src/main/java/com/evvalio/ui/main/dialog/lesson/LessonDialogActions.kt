/*
 * Builds the navigation argument objects for the three destinations reachable from the lesson
 * details dialog: purchase, history and session. Each nested class pairs a fixed action id from
 * ViewIds with the values it carries. Its toBundle writes those values under string keys for the
 * destination. Callers go through the companion factory, which returns the plain NavArgs type, so
 * the concrete classes stay behind it. Equality, hashing and toString are written by hand over the
 * carried values, so two actions with the same values compare equal.
 */
package com.evvalio.ui.main.dialog.lesson

import android.os.Bundle
import android.os.Parcelable
import app.res.ViewIds
import com.evvalio.model.PurchasePlan
import com.evvalio.model.PurchaseReason
import java.io.Serializable
import nav.NavArgs

class LessonDialogActions {
    /**
     * Carries the purchase reason and plan; built with no arguments it means reason DIALOGUE and
     * plan PLATINUM.
     */
    class LessonDetailsToPurchaseAction(
        val reason: PurchaseReason = PurchaseReason.DIALOGUE,
        val plan: PurchasePlan = PurchasePlan.PLATINUM,
    ) : NavArgs {
        override val actionId = ViewIds.actionDialogLessonDetailsToPurchasePlatinum
        override fun toBundle(): Bundle {
            val result = Bundle()
            // The type is tested at run time instead of being fixed at compile time. If
            // PurchaseReason implements Parcelable it is stored as a parcel, otherwise as
            // Serializable. If it is neither, the "reason" key is left out of the bundle entirely.
            if (Parcelable::class.java.isAssignableFrom(PurchaseReason::class.java)) {
                result.putParcelable("reason", reason as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PurchaseReason::class.java)) {
                result.putSerializable("reason", reason as Serializable)
            }
            // The plan goes through the same choice under the "plan" key, and is likewise dropped
            // if PurchasePlan is neither type.
            if (Parcelable::class.java.isAssignableFrom(PurchasePlan::class.java)) {
                result.putParcelable("plan", plan as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PurchasePlan::class.java)) {
                result.putSerializable("plan", plan as Serializable)
            }
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LessonDetailsToPurchaseAction) return false
            if (this.reason != other.reason) return false
            if (this.plan != other.plan) return false
            return true
        }

        /**
         * Folds the two fields in a fixed order, so swapped values give a different hash; it uses
         * the same two fields that equals compares.
         */
        override fun hashCode(): Int {
            var result = reason.hashCode()
            result = 31 * result + plan.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionDialogLessonDetailsToPurchasePlatinum(reason=$reason, plan=$plan)"
        }
    }

    /**
     * Carries the course, chapter and lesson ids to the history destination.
     */
    class LessonDetailsToHistoryAction constructor(
        val dialogCourseId: Int,
        val dialogChapterId: Int,
        val dialogLessonId: Int,
    ) : NavArgs {
        override val actionId = ViewIds.actionDialogLessonDetailsToHistory
        /**
         * The three ids are written as ints under the dialog_ keys with no range check, so zero or
         * negative ids pass straight through.
         */
        override fun toBundle(): Bundle {
            val result = Bundle()
            result.putInt("dialog_course_id", this.dialogCourseId)
            result.putInt("dialog_chapter_id", this.dialogChapterId)
            result.putInt("dialog_lesson_id", this.dialogLessonId)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LessonDetailsToHistoryAction) return false
            if (this.dialogCourseId != other.dialogCourseId) return false
            if (this.dialogChapterId != other.dialogChapterId) return false
            if (this.dialogLessonId != other.dialogLessonId) return false
            return true
        }

        /**
         * Starts from the course id and folds in chapter, then lesson. Ids 1, 2, 3 give
         * (1*31+2)*31+3 = 1026; large ids simply wrap on Int overflow.
         */
        override fun hashCode(): Int {
            var result = dialogCourseId
            result = 31 * result + dialogChapterId
            result = 31 * result + dialogLessonId
            return result
        }

        override fun toString(): String {
            return "ActionDialogLessonDetailsToHistory(dialogCourseId=$dialogCourseId, dialogChapterId=$dialogChapterId, dialogLessonId=$dialogLessonId)"
        }
    }

    /**
     * Uses the same three ids and bundle keys as the history action but a different action id. A
     * history and a session action with equal ids are never equal, because equals checks the exact
     * class.
     */
    class LessonDetailsToSessionAction constructor(
        val dialogCourseId: Int,
        val dialogChapterId: Int,
        val dialogLessonId: Int,
    ) : NavArgs {
        override val actionId = ViewIds.actionDialogLessonDetailsToSession
        override fun toBundle(): Bundle {
            val result = Bundle()
            result.putInt("dialog_course_id", this.dialogCourseId)
            result.putInt("dialog_chapter_id", this.dialogChapterId)
            result.putInt("dialog_lesson_id", this.dialogLessonId)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LessonDetailsToSessionAction) return false
            if (this.dialogCourseId != other.dialogCourseId) return false
            if (this.dialogChapterId != other.dialogChapterId) return false
            if (this.dialogLessonId != other.dialogLessonId) return false
            return true
        }

        override fun hashCode(): Int {
            var result = dialogCourseId
            result = 31 * result + dialogChapterId
            result = 31 * result + dialogLessonId
            return result
        }

        override fun toString(): String {
            return "ActionDialogLessonDetailsToSession(dialogCourseId=$dialogCourseId, dialogChapterId=$dialogChapterId, dialogLessonId=$dialogLessonId)"
        }

    }

    /**
     * Each factory returns NavArgs, so callers see only the action id and bundle. courseId,
     * chapterId and lessonId map in that order onto the dialog-prefixed fields.
     */
    companion object LessonDialogActionFactory {
        fun toPurchaseAction(
            reason: PurchaseReason = PurchaseReason.DIALOGUE,
            plan: PurchasePlan = PurchasePlan.PLATINUM,
        ): NavArgs = LessonDetailsToPurchaseAction(reason, plan)

        fun toHistoryAction(
            courseId: Int,
            chapterId: Int,
            lessonId: Int,
        ): NavArgs = LessonDetailsToHistoryAction(courseId, chapterId, lessonId)

        fun toSessionAction(
            courseId: Int,
            chapterId: Int,
            lessonId: Int,
        ): NavArgs = LessonDetailsToSessionAction(courseId, chapterId, lessonId)
    }
}
