/*
 * Holds one quiz item's text, translation and explanation.
 */
package com.evvalio.model.ai

data class SnapAlternativeQuiz(
    val explanation: String,
    val text: String,
    val translation: String
)
