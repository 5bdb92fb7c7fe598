package com.evvalio.model.ai

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Polymorphic quiz, told apart in JSON by its "type" field.
 */
@Serializable
@JsonClassDiscriminator("type")
sealed interface SnapQuiz {

    val id: String

    val type: String

    val languageCode: String

    val question: String

    val explanation: String

    /**
     * Null means no feedback was given; the implementation defaults it to null, so JSON may omit
     * it.
     */
    val feedback: Boolean?

    val createdAt: Long

    val favorite: Boolean
}
