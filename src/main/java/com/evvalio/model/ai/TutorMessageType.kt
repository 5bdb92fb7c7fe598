/*
 * Marks a tutor message as start, end or content; serial names and key strings match case by case.
 */
package com.evvalio.model.ai

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class TutorMessageType(public val key: String) {
    @SerialName("start")
    START("start"),
    @SerialName("end")
    END("end"),
    @SerialName("content")
    CONTENT("content");
}
