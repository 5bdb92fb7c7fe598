/*
 * Serializable request pairing a dialogue identifier with one sentence to evaluate.
 */
package com.evvalio.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class DialogueEvaluateRequest(
    val dialogueId: String,
    val sentence: String
)
