/*
 * Models a typing question that serializes under the "Typing" discriminator; answer checking and
 * finding the longest answer both go through an AnswerCombination built from answer.
 */
package com.evvalio.domain.course

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("Typing")
data class TypingQuestion(
    override val id: Int,
    override val type: String,
    override val sentence: String,
    override val translation: String? = null,
    override val showTranslation: TranslationVisibility = TranslationVisibility.NEVER,
    val question: String,
    val question2: String? = null,
    val words: List<Word> = listOf(),
    val conjugations: List<ConjugationReference> = listOf(),
    val description: String,
    val polly: String,
    val answer: List<List<String>>,
    val hint: String? = null,
) : Question() {
    /**
     * Builds a new AnswerCombination from answer on every call, so no result is cached between
     * calls.
     */
    fun findLongestAnswer() = AnswerCombination(answer).findLongestAnswer()

    /**
     * Always a single URL, the polly value.
     */
    override val audioUrls: List<String>
        get() = listOf(polly)

    override val isExplanationAvailable: Boolean
        get() = true

    fun isCorrectAnswer(text: String): Boolean = AnswerCombination(answer).isCorrectAnswer(text)
}
