/*
 * Serializable payload pairing an integer evaluation with a fixed text string.
 */
package com.evvalio.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class DialogEvaluationResponse(
    val evaluation: Int,
    val fixedText: String,
)
