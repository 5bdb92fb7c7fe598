/*
 * Serializable request naming a dialog and a start and end index.
 */
package com.evvalio.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class DialogEvaluateRequest(
    val dialogId: String,
    val startIndex: Int,
    val endIndex: Int
)
