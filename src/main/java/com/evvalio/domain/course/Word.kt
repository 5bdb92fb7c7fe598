/*
 * Declares a serializable Word, pairing a key with its magic strings.
 */
package com.evvalio.domain.course

import kotlinx.serialization.Serializable

@Serializable
data class Word(
    val key: String,
    val magic: List<String>,
)
