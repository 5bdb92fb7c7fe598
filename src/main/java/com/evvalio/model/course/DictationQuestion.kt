/*
 * Holds one dictation exercise as serializable data, keeping its accepted answers as a list of
 * string lists that AnswerCombination reads to pick the longest answer or to check typed text.
 */
package com.evvalio.model.course

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * In polymorphic JSON, kotlinx.serialization uses the name "Dictation" to select this class.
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
    val answer: List<List<String>>,
    val hint: String? = null,
) : Question() {
    /**
     * Each call builds a fresh AnswerCombination from answer, so nothing is cached between calls.
     */
    fun findLongestAnswer(): String = AnswerCombination(answer).findLongestAnswer()
    fun isCorrectAnswer(text: String): Boolean = AnswerCombination(answer).isCorrectAnswer(text)
}
