/*
 * Serializable hint holding text and a translation, which is read and written under the JSON key
 * translated.
 */
package com.evvalio.data.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DialogueHintResponse(
    val text: String,

    @SerialName("translated")
    val translation: String,
)
