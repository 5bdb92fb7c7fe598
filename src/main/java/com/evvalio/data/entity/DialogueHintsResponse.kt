/*
 * Serializable wrapper around a required list of DialogueHintResponse items, with no default.
 */
package com.evvalio.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class DialogueHintsResponse(
    val hints: List<DialogueHintResponse>,
)
