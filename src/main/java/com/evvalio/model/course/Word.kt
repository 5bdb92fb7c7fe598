/*
 * A serializable pair of a key string and its list of magic strings.
 */
package com.evvalio.model.course

import kotlinx.serialization.Serializable

@Serializable
data class Word(
    val key: String,
    val magic: List<String>,
)
