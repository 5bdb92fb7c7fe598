/*
 * Serializable holder of a dialogue ID and a language, both required strings.
 */
package com.evvalio.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class DialogueHintsRequest(
    val dialogueId: String,
    val language: String,
)
