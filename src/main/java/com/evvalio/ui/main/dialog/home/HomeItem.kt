/*
 * Models the rows of the dialog home list as a sealed pair: chapter headers and lessons, both
 * carrying an id that the adapter uses with the subclass to match items across lists. Each class
 * hand-writes equals and hashCode over all its fields, so content comparison notices any changed
 * value. Each companion's create builds a row from course models. The lesson factory merges the
 * lesson definition with the user's progress and paid status.
 */
package com.evvalio.ui.main.dialog.home

import com.evvalio.model.ai.DialogUserLesson
import com.evvalio.model.course.DialogChapter
import com.evvalio.model.course.DialogLesson

sealed interface HomeItem {
    val id: Int

    class ChapterItem(
        override val id: Int,
        val number: Int,
    ) : HomeItem {

        /**
         * Compares id and number, so a chapter keeping its id but getting a new number counts as
         * changed content.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ChapterItem) return false

            if (id != other.id) return false
            if (number != other.number) return false

            return true
        }

        override fun hashCode(): Int {
            // Uses the 31-multiplier hash over the same fields equals compares, keeping the two
            // consistent.
            var result = id
            result = 31 * result + number
            return result
        }

        override fun toString(): String {
            return "Chapter(id=$id, number=$number)"
        }

        companion object {

            fun create(
                chapter: DialogChapter,
                number: Int,
            ): ChapterItem {
                return ChapterItem(
                    id = chapter.id,
                    number = number,
                )
            }
        }
    }

    class LessonItem(
        val courseId: Int,
        val chapterId: Int,
        override val id: Int,
        val title: String,
        val description: String,
        val image: String,
        val locked: Boolean,
        val completed: Boolean,
        val challengesCount: Int,
        val completedChallengesCount: Int,
    ) : HomeItem {

        /**
         * All ten fields take part; for example, completedChallengesCount 1 versus 2 makes two
         * otherwise equal lessons differ, so the adapter rebinds the row.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LessonItem) return false

            if (courseId != other.courseId) return false
            if (chapterId != other.chapterId) return false
            if (id != other.id) return false
            if (title != other.title) return false
            if (description != other.description) return false
            if (image != other.image) return false
            if (locked != other.locked) return false
            if (completed != other.completed) return false
            if (challengesCount != other.challengesCount) return false
            if (completedChallengesCount != other.completedChallengesCount) return false

            return true
        }

        override fun hashCode(): Int {
            var result = courseId
            result = 31 * result + chapterId
            result = 31 * result + id
            result = 31 * result + title.hashCode()
            result = 31 * result + description.hashCode()
            result = 31 * result + image.hashCode()
            // Booleans contribute 1 or 0
            result = 31 * result + (if (locked) 1 else 0)
            result = 31 * result + (if (completed) 1 else 0)
            result = 31 * result + challengesCount
            result = 31 * result + completedChallengesCount
            return result
        }

        override fun toString(): String {
            // Booleans are labelled isLocked and isCompleted here, although the properties are
            // named locked and completed.
            return "Lesson(courseId=$courseId, chapterId=$chapterId, id=$id, title=$title, " +
                    "description=$description, image=$image, isLocked=$locked, isCompleted=$completed, " +
                    "challengesCount=$challengesCount, completedChallengesCount=$completedChallengesCount)"
        }

        companion object {

            fun create(
                courseId: Int,
                chapterId: Int,
                lesson: DialogLesson,
                userLesson: DialogUserLesson?,
                isPaid: Boolean,
            ): LessonItem {
                // Counts the lesson's challenges whose lookup by challenge id in the user's
                // challenges yields true; a null userLesson, null challenges or null result counts
                // as not done. For challenge ids 5, 6 and 7 with 5 true and 6 false, the count is
                // 1.
                val completedChallengesCount = lesson.challenges.count { challenge ->
                    userLesson?.challenges?.get(challenge.id) ?: false
                }

                // locked is true only when the lesson is locked and the user has not paid.
                // completed is true if the user lesson is flagged completed or at least one
                // challenge is done, so with 1 of 3 done the adapter shows progress text.
                // challengesCount is the full list size, so a lesson without challenges gets the
                // completed or not-completed text.
                return LessonItem(
                    courseId = courseId,
                    chapterId = chapterId,
                    id = lesson.id,
                    title = lesson.title,
                    description = lesson.description,
                    image = lesson.image,
                    locked = lesson.locked && !isPaid,
                    completed = userLesson?.isCompleted == true || completedChallengesCount > 0,
                    challengesCount = lesson.challenges.size,
                    completedChallengesCount = completedChallengesCount,
                )
            }
        }
    }

}
