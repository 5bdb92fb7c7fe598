/*
 * Serializable record of a string language ID plus integer course, chapter and lesson IDs.
 */
package com.evvalio.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class DialogueInitRequest(
    val languageId: String,
    val courseId: Int,
    val chapterId: Int,
    val lessonId: Int,
)
