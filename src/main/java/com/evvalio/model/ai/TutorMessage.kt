/*
 * Holds one serializable tutor message; a JSON object without topicId decodes with it as null.
 */
package com.evvalio.model.ai

import kotlinx.serialization.Serializable

@Serializable
data class TutorMessage(
    val id: String,
    val role: TutorMessageRole,
    val type: TutorMessageType,
    val topicId: String? = null,
    val text: String,
    val createdAt: Long
)
