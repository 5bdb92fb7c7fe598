/*
 * Serializable reply whose JSON field "response" fills message, alongside the isGoal flag.
 */
package com.evvalio.data.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DialogueChatResponse(
    @SerialName("response") val message: String,
    val isGoal: Boolean
)
