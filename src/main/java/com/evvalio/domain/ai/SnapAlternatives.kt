/*
 * Groups a list of alternative quizzes with one example conversation.
 */
package com.evvalio.domain.ai

data class SnapAlternatives(
    val quizzes: List<SnapAlternativeQuiz>,
    val exampleConversation: SnapExampleConversation,
)
