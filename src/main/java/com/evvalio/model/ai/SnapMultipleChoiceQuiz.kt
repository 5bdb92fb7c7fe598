/*
 * Holds one multiple-choice quiz item as a SnapQuiz, serialized with kotlinx.serialization, adding
 * option strings and a correctOption integer to the shared quiz fields.
 */
package com.evvalio.model.ai

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * "MultipleChoice" is the serial name that identifies this subclass when quizzes are serialized
 * polymorphically as SnapQuiz.
 */
@Serializable
@SerialName("MultipleChoice")
@JsonClassDiscriminator("type")
data class SnapMultipleChoiceQuiz(
    override val id: String,
    override val type: String,
    @SerialName("language")
    override val languageCode: String,
    override val question: String,
    override val explanation: String,
    val options: List<String>,
    val correctOption: Int,
    override val feedback: Boolean? = null,
    override val createdAt: Long,
    override val favorite: Boolean
) : SnapQuiz
