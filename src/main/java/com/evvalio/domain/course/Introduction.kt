/*
 * Serializable list of cards that make up an introduction, flagged when AI-generated.
 */
package com.evvalio.domain.course

import kotlinx.serialization.Serializable

@Serializable
data class Introduction(
    val card: List<Card>,
    val isAiGenerated: Boolean = false,
)
