/*
 * Serializable reference of three required strings, key, word and type, none defaulted.
 */
package com.evvalio.domain.course

import kotlinx.serialization.Serializable

@Serializable
data class ConjugationReference(
    val key: String,
    val word: String,
    val type: String
)
