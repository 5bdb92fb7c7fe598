/*
 * Serializable course holding its chapters, which can be looked up by id, and an optional rolePlay
 * that defaults to null.
 */
package com.evvalio.domain.course

import kotlinx.serialization.Serializable

@Serializable
data class DialogueCourse(
    val id: Int,
    val title: String,
    val rolePlay: DialogueRolePlay? = null,
    val chapters: List<DialogueChapter>,
) {
    /**
     * Scans the chapters in list order and returns the first with this id, or null if none has it.
     */
    fun findChapter(chapterId: Int): DialogueChapter? = chapters.firstOrNull { it.id == chapterId }
}
