/*
 * Serializable payload pairing a quiz's identifying ids with the user's answer string.
 */
package com.evvalio.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class QuizExplanationRequest (
    val languageId: String,
    val courseId: Int,
    val chapterId: Int,
    val lessonId: Int,
    val quizId: Int,
    val userAnswer: String
)
