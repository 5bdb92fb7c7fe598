/*
 * Serializable form needing preText and text; audio is optional, defaulting to null.
 */
package com.evvalio.domain.course

import kotlinx.serialization.Serializable

@Serializable
data class ConjugationForm(
    val preText: String,
    val text: String,
    val audio: String? = null
)
