/*
 * Serializable challenge with id and text; the translation may be omitted and defaults to null.
 */
package com.evvalio.model.course

import kotlinx.serialization.Serializable

@Serializable
data class DialogChallenge(
    val id: Int,
    val text: String,
    val translation: String? = null
)
