/*
 * Holds tips, structure and sentences; missing keys decode to null or an empty list.
 */
package com.evvalio.model.course

import kotlinx.serialization.Serializable

@Serializable
data class Takeaway(
    val tips: String? = null,
    val structure: String? = null,
    val sentences: List<Sentence> = emptyList(),
)
