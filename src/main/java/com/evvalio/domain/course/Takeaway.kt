/*
 * Groups optional tips, structure text and example sentences; fields missing from JSON default to
 * null or an empty list.
 */
package com.evvalio.domain.course

import kotlinx.serialization.Serializable

@Serializable
data class Takeaway(
    val tips: String? = null,
    val structure: String? = null,
    val sentences: List<Sentence> = emptyList()
)
