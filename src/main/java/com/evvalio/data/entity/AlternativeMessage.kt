/*
 * Serializable alternative dialog line holding a speaker, text and translation.
 */
package com.evvalio.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class AlternativeMessage(
    val speaker: String,
    val text: String,
    val translation: String,
)
