/*
 * One quiz item: text with its translation and an explanation.
 */
package com.evvalio.domain.ai

data class SnapAlternativeQuiz(
    val explanation: String,
    val text: String,
    val translation: String,
)
