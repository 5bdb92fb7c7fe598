/*
 * Defines a serializable multiple-choice question, tagged "BigMultipleChoice" under the "type"
 * key, whose answer is checked against the first stored option, shown in shuffled order, with
 * per-option hints and polly as its only audio URL.
 */
package com.evvalio.domain.course

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@SerialName("BigMultipleChoice")
@JsonClassDiscriminator("type")
data class BigMultipleChoiceQuestion(
    override val id: Int,
    override val type: String,
    override val sentence: String,
    override val translation: String? = null,
    override val showTranslation: TranslationVisibility = TranslationVisibility.NEVER,
    val question: String,
    val question2: String? = null,
    val words: List<Word> = listOf(),
    val conjugations: List<ConjugationReference> = listOf(),
    val description: String? = null,
    val polly: String,
    val options: List<String>,
    val hint: String? = null,
    val hints: List<String> = listOf(),
) : Question() {

    override val isExplanationAvailable: Boolean
        get() = true
    override val audioUrls: List<String>
        get() = listOf(polly)

    /**
     * Reshuffles on every read, so callers should read it once and keep that order.
     */
    val shuffledOptions: List<String>
        get() = options.shuffled()

    // The first option is the correct one; hints cover the remaining options in order.
    fun getHintForOption(option: String): String? {
        // A single hint overrides the list; the correct option or an unknown option gives an index
        // of -1 or -2 and so null, while options[2] maps to hints[1].
        return hint ?: hints.getOrNull(options.indexOf(option) - 1)
    }

    fun isCorrectAnswer(option: String): Boolean {
        // An empty options list accepts no answer.
        return options.firstOrNull() == option
    }
}
