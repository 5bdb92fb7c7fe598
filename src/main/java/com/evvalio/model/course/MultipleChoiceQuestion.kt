/*
 * Models a serializable multiple-choice question whose first option is the correct answer.
 */
package com.evvalio.model.course

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@SerialName("MultipleChoice")
@JsonClassDiscriminator("type")
data class MultipleChoiceQuestion constructor(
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

    fun getHintForOption(option: String): String? {
        // Prefer single hint if present
        if (hint != null) return hint

        // Hints skip the first option: option index 2 reads hints[1], index 0 gives -1 and null,
        // and an unknown option gives -2 and null.
        return hints.getOrNull(options.indexOf(option) - 1)
    }

    /**
     * Returns a new list, leaving options in the order isCorrectAnswer relies on.
     */
    fun getShuffledOptions(): List<String> = options.shuffled()

    fun isCorrectAnswer(option: String): Boolean {
        // Empty options yields null, which matches no option.
        return options.firstOrNull() == option
    }
}
