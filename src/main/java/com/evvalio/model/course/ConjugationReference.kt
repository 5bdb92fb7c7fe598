/*
 * Serializable record linking a key to a word and a type, all three required strings.
 */
package com.evvalio.model.course

import kotlinx.serialization.Serializable

@Serializable
data class ConjugationReference(
    val key: String,
    val word: String,
    val type: String,
)
