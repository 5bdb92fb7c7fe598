/*
 * Holds an open-ended quiz, the SnapQuiz variant chosen when the JSON "type" field reads
 * "OpenEnded".
 */
package com.evvalio.model.ai

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Its languageCode is read from and written to the JSON key "language".
 */
@Serializable
@SerialName("OpenEnded")
data class SnapOpenEndedQuiz(

    override val id: String,

    override val type: String,

    @SerialName("language")
    override val languageCode: String,

    override val question: String,

    override val explanation: String,

    override val feedback: Boolean? = null,

    override val createdAt: Long,

    override val favorite: Boolean

) : SnapQuiz
