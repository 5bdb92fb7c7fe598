/*
 * Serializable word whose audio may be omitted, listing its conjugation types.
 */
package com.evvalio.domain.course

import kotlinx.serialization.Serializable

@Serializable
data class Conjugation(
    val word: String,
    val audio: String? = null,
    val types: List<ConjugationType>
)
