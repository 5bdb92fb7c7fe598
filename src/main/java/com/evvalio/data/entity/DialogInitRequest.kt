/*
 * Request payload naming the language, course, chapter and lesson, all required.
 */
package com.evvalio.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class DialogInitRequest(
    val languageId: String,
    val courseId: Int,
    val chapterId: Int,
    val lessonId: Int
)
