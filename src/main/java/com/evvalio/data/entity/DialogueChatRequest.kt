/*
 * Serializable request carrying one message for the dialogue given by dialogueId.
 */
package com.evvalio.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class DialogueChatRequest(val dialogueId: String, val message: String)
