/*
 * Holds a speaking question decoded from JSON under the serial name Speaking; showTranslation is
 * transient, so decoding always leaves it at ALWAYS.
 */
package com.evvalio.model.course

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@SerialName("Speaking")
@JsonClassDiscriminator("type")
data class SpeakingQuestion(
    override val id: Int,
    override val type: String,
    override val sentence: String,
    override val translation: String? = null,
    @Transient
    override val showTranslation: TranslationVisibility = TranslationVisibility.ALWAYS,
    val description: String,
    val polly: String,
    val answer: List<List<String>>,
    val hint: String? = null,
) : Question() {
    /**
     * Builds one AnswerCombination from answer and returns true once any text roughly matches; an
     * empty texts list gives false.
     */
    fun hasCorrectAnswer(texts: List<String>) =
        AnswerCombination(answer).let { combination -> texts.any { combination.isRoughlyCorrectAnswer(it) } }
}
