/*
 * Serializable record of form text with its required preText, plus optional audio that defaults to
 * null.
 */
package com.evvalio.model.course

import kotlinx.serialization.Serializable

@Serializable
data class ConjugationForm(
    val preText: String,
    val text: String,
    val audio: String? = null,
)
