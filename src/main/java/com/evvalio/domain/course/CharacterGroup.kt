/*
 * Serializable group of character cells at a column; name may be omitted, and cells may hold
 * nulls.
 */
package com.evvalio.domain.course

import kotlinx.serialization.Serializable

@Serializable
data class CharacterGroup(
    val name: String? = null,
    val column: Int,
    val cells: List<CharacterCell?>
)
