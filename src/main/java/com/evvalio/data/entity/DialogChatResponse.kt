/*
 * Serializable reply whose message is read from and written to the key "response", plus an isGoal
 * flag.
 */
package com.evvalio.data.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DialogChatResponse(
    @SerialName("response")
    val message: String,
    val isGoal: Boolean
)
