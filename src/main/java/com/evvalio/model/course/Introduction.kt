/*
 * Holds the ordered list of cards for a serializable introduction.
 */
package com.evvalio.model.course

import kotlinx.serialization.Serializable

@Serializable
data class Introduction(
    val card: List<Card>
)
