/*
 * Serializable chapter that holds a list of lessons, which can be looked up by id.
 */
package com.evvalio.domain.course

import kotlinx.serialization.Serializable

@Serializable
data class DialogueChapter(
    val id: Int,
    val order: Int,
    val lessons: List<DialogueLesson>,
) {
    /**
     * Scans the lessons in list order and returns the first with this id, or null if none has it.
     */
    fun findLesson(lessonId: Int): DialogueLesson? = lessons.firstOrNull { it.id == lessonId }
}
