/*
 * Serializable record pairing an optional name and a required column with cells, any of which may
 * be null.
 */
package com.evvalio.model.course

import kotlinx.serialization.Serializable

@Serializable
data class CharacterGroup(
    val name: String? = null,
    val column: Int,
    val cells: List<CharacterCell?>,
)
