/*
 * Dialog history with Int-keyed boolean challenge flags, empty when absent, plus a required
 * createdAt.
 */
package com.evvalio.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class DialogHistoryResponse(
    val challenges: Map<Int, Boolean> = emptyMap(),
    val createdAt: Long
)
