/*
 * Serializable conjugation group: a name and level paired with its forms.
 */
package com.evvalio.model.course

import kotlinx.serialization.Serializable

@Serializable
data class ConjugationType(
    val name: String,
    val level: Int,
    val forms: List<ConjugationForm>,
)
