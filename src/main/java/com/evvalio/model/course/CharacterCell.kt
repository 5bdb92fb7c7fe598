/*
 * Serializable cell of main text, sub text and audio, with a string id.
 */
package com.evvalio.model.course

import kotlinx.serialization.Serializable

@Serializable
data class CharacterCell(
    val id: String,
    val mainText: String,
    val subText: String,
    val audio: String,
)
