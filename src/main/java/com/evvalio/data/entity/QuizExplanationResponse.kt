/*
 * Serializable payload whose single text field carries a quiz explanation.
 */
package com.evvalio.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class QuizExplanationResponse (
    val text: String,
)
