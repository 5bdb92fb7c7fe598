/*
 * Models a serializable multiple-choice question whose first listed option is the correct answer,
 * with a shuffled view of the options and hints per option.
 */
package com.evvalio.model.course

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
    val words: List<Word> = emptyList(),
    val conjugations: List<ConjugationReference> = emptyList(),
    val description: String? = null,
    val polly: String,
    val options: List<String>,
    val hint: String? = null,
    val hints: List<String> = emptyList()
) : Question() {
    /**
     * A new random order is produced on every read, while options keeps its order, so
     * isCorrectAnswer still checks the original first entry.
     */
    val shuffledOptions: List<String> get() = options.shuffled()

    /**
     * A single hint overrides all per-option hints; otherwise option index 2 maps to hints[1],
     * while the first option (-1) or an unknown option (-2) gives null.
     */
    fun getHintForOption(option: String): String? {
        // Hints are indexed from the second option onwards
        return hint ?: hints.getOrNull(options.indexOf(option) - 1)
    }

    /**
     * With empty options firstOrNull is null, so every answer is false.
     */
    fun isCorrectAnswer(option: String): Boolean = options.firstOrNull() == option
}
