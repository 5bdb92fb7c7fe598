/*
 * Serializable record: a missing challenges field decodes as an empty Int-to-Boolean map, while
 * createdAt is required.
 */
package com.evvalio.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class DialogueHistoryResponse(
    val challenges: Map<Int, Boolean> = emptyMap(),
    val createdAt: Long,
)
