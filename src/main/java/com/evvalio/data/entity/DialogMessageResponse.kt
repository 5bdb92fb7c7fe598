/*
 * One dialog message: text and whether the user wrote it.
 */
package com.evvalio.data.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DialogMessageResponse(
    val isUser: Boolean,
    val text: String,
    @SerialName("isDialog") val isEffective: Boolean = false
)
