/*
 * A serializable dictation question that hands answer checking and the longest-answer lookup to an
 * AnswerCombination built from its nested answer parts, and exposes its polly value as its only
 * audio URL.
 */
package com.evvalio.domain.course

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Decoded as this class when the JSON "type" discriminator holds "Dictation".
 */
@Serializable
@SerialName("Dictation")
@JsonClassDiscriminator("type")
data class DictationQuestion(
    override val id: Int,
    override val type: String,
    override val sentence: String,
    override val translation: String? = null,
    override val showTranslation: TranslationVisibility = TranslationVisibility.NEVER,
    val question: String,
    val question2: String? = null,
    val words: List<Word> = emptyList(),
    val conjugations: List<ConjugationReference> = emptyList(),
    val description: String? = null,
    val polly: String,
    /**
     * Accepted answer parts, each a list of alternatives.
     */
    val answer: List<List<String>>,

    val hint: String? = null
) : Question() {

    /**
     * Checks the student answer against the accepted answer combinations.
     */
    fun isCorrectAnswer(text: String): Boolean {
        // A new AnswerCombination is built on each call, so nothing is cached between checks.
        return AnswerCombination(answer).isCorrectAnswer(text)
    }

    /**
     * Get the longest answer for display/feedback
     */
    fun findLongestAnswer(): String {
        return AnswerCombination(answer).findLongestAnswer()
    }

    /**
     * Always a one-element list holding polly.
     */
    override val audioUrls: List<String>
        get() = listOf(polly)
    override val isExplanationAvailable: Boolean
        get() = true
}
