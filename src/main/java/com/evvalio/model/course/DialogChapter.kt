/*
 * Serializable chapter of ordered lessons, with a lookup of a lesson by its id.
 */
package com.evvalio.model.course

import kotlinx.serialization.Serializable

@Serializable
data class DialogChapter(
    val id: Int,
    val order: Int,
    val lessons: List<DialogLesson>
){
    fun findLesson(lessonId: Int): DialogLesson? {
        // Scans in list order and returns the first lesson with that id, or null if none matches.
        return lessons.find { it.id == lessonId }
    }
}
