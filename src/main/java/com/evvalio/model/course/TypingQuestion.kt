/*
 * Holds one typing exercise as a serializable Question subtype; both answer methods hand the
 * nested answer list to a new AnswerCombination on every call.
 */
package com.evvalio.model.course

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Serialized under the name "Typing", and the "type" JSON key selects this subclass when decoding.
 */
@Serializable
@SerialName("Typing")
@JsonClassDiscriminator("type")
data class TypingQuestion(
    override val id: Int,
    override val type: String,
    override val sentence: String,
    override val translation: String? = null,
    override val showTranslation: TranslationVisibility = TranslationVisibility.NEVER,
    val question: String,
    val question2: String? = null,
    val words: List<Word> = emptyList(),
    val conjugations: List<ConjugationReference> = emptyList(),
    val description: String,
    val polly: String,
    val answer: List<List<String>>,
    val hint: String? = null,
) : Question() {
    fun findLongestAnswer(): String {
        return AnswerCombination(this.answer).findLongestAnswer()
    }

    /**
     * No state is kept between checks, since each call rebuilds the combination.
     */
    fun isCorrectAnswer(text: String): Boolean {
        return AnswerCombination(this.answer).isCorrectAnswer(text)
    }
}
