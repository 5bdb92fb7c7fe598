/*
 * Serializable payload bundling alternative quizzes, an example scenario, and example conversation
 * messages.
 */
package com.evvalio.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class SnapAlternativeResponse(
    val alternativeQuizzes: List<AlternativeQuiz>,
    val exampleScenario: String,
    val exampleConversation: List<AlternativeMessage>
)
