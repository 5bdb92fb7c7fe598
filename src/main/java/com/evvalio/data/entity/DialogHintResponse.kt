/*
 * Serializable hint pairing a text with its translation, which is read and written under the JSON
 * key transleted.
 */
package com.evvalio.data.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DialogHintResponse(
    val text: String,
    @SerialName("transleted")
    val translation: String,
)
