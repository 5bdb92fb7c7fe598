/*
 * Serializable payload pairing a dialog identifier with one message text.
 */
package com.evvalio.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class DialogChatRequest(
    val dialogId: String,
    val message: String
)
