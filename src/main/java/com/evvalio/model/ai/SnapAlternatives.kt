/*
 * Bundles a list of quizzes with one example conversation.
 */
package com.evvalio.model.ai

data class SnapAlternatives(
    val quizzes: List<SnapAlternativeQuiz>,
    val exampleConversation: SnapExampleConversation
)
