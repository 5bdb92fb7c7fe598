/*
 * Serializable record of a word, its conjugation types and optional audio, which may be omitted
 * when decoding.
 */
package com.evvalio.model.course

import kotlinx.serialization.Serializable

@Serializable
data class Conjugation(
    val word: String,
    val audio: String? = null,
    val types: List<ConjugationType>,
)
