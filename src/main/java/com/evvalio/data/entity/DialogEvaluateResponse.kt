/*
 * Serializable wrapper holding a list of DialogEvaluationResponse entries.
 */
package com.evvalio.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class DialogEvaluateResponse(
    val evaluations: List<DialogEvaluationResponse>
)
