/*
 * Serializable quiz alternative carrying text, its translation and an explanation.
 */
package com.evvalio.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class AlternativeQuiz(
    val text: String,
    val translation: String,
    val explanation: String,
)
