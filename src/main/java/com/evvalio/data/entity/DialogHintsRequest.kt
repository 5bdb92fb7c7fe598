/*
 * Serializable request naming a dialog by its id together with a language string.
 */
package com.evvalio.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class DialogHintsRequest(
    val dialogId: String,
    val language: String,
)
