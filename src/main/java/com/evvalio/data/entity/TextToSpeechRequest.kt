/*
 * Serializable payload of text and language, with voiceName allowed null.
 */
package com.evvalio.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class TextToSpeechRequest(
    val text: String,
    val language: String,
    val voiceName: String?
)
