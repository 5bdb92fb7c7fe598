/*
 * Serializable wrapper holding DialogHintResponse items in a list under the JSON key hints.
 */
package com.evvalio.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class DialogHintsResponse(
    val hints: List<DialogHintResponse>,
)
