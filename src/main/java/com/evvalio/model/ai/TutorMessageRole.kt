/*
 * Lists the three roles a tutor message can have; each serial name matches the constant's key
 * string.
 */
package com.evvalio.model.ai

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class TutorMessageRole(public val key: String) {
    @SerialName("user")
    USER("user"),
    @SerialName("assistant")
    ASSISTANT("assistant"),
    @SerialName("system")
    SYSTEM("system");
}
