/*
 * Serializable course holding a title and its chapters, with a lookup of a chapter by its id.
 */
package com.evvalio.model.course

import kotlinx.serialization.Serializable

@Serializable
data class DialogCourse(
    val id: Int,
    val title: String,
    val chapters: List<DialogChapter>
){
    fun findChapter(chapterId: Int): DialogChapter? {
        // Returns the first chapter with that id in list order, or null when none matches or the
        // list is empty.
        return chapters.find { it.id == chapterId }
    }
}
