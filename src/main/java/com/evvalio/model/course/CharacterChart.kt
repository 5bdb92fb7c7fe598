/*
 * Serializable chart with a name and a list of character groups.
 */
package com.evvalio.model.course

import kotlinx.serialization.Serializable

@Serializable
data class CharacterChart(
    val name: String,
    val groups: List<CharacterGroup>,
)
