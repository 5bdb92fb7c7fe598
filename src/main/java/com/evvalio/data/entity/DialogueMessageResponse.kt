/*
 * One serializable dialogue message: its text and a flag for whether it is the user's.
 */
package com.evvalio.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class DialogueMessageResponse(
  val isUser: Boolean,
  val text: String,
)
