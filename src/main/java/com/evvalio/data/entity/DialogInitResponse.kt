/*
 * Dialog id plus a message text read from the JSON key "response".
 */
package com.evvalio.data.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DialogInitResponse(
    val dialogId: String,
    @SerialName("response") val message: String
)
