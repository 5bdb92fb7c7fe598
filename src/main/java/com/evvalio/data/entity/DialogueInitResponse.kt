/*
 * Serializable pair of a dialogue id and a message text.
 */
package com.evvalio.data.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DialogueInitResponse(
  val dialogueId: String,
  @SerialName("response")
  val message: String
)
