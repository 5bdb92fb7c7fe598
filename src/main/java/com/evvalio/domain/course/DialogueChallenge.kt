/*
 * Serializable challenge holding an id and text, with an optional translation that defaults to
 * null.
 */
package com.evvalio.domain.course

import kotlinx.serialization.Serializable

@Serializable
data class DialogueChallenge(
    val id: Int,
    val text: String,
    val translation: String? = null,
)
