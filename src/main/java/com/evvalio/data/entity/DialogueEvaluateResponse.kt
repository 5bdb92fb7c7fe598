/*
 * Serializable response holding an integer evaluation alongside fixed text.
 */
package com.evvalio.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class DialogueEvaluateResponse(
    val evaluation: Int,
    val fixedText: String,
)
