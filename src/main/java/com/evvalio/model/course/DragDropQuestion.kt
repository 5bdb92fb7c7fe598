/*
 * Models a serializable drag-and-drop question whose correct answer is an ordered list of options.
 * When no answer is given, the stored option order is treated as correct. It provides a shuffled
 * order for display and an order-sensitive answer check.
 */
package com.evvalio.model.course

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@SerialName("DragDrop")
@JsonClassDiscriminator("type")
data class DragDropQuestion(
    override val id: Int,
    override val type: String,
    override val sentence: String,
    override val translation: String? = null,
    override val showTranslation: TranslationVisibility = TranslationVisibility.NEVER,
    val question: String,
    val question2: String? = null,
    val words: List<Word> = emptyList(),
    val conjugations: List<ConjugationReference> = emptyList(),
    val description: String?= null,
    val polly: String,
    val options: List<String>,
    val answer: List<String>? = null,
    val hint: String? = null
) : Question() {
    fun getShuffledOptions(): List<String> {
        // With at most one distinct option, no shuffle can differ from the answer
        if (options.toSet().size <= 1) return options

        // Example: options [a, b] with no answer make [a, b] correct, so the loop keeps shuffling
        // until it yields [b, a].
        val correctAnswer = answer ?: options
        return options.toMutableList().apply {
            do {
                shuffle()
            } while (this == correctAnswer)
        }
    }

    /**
     * Comparison uses list equality, so order, length and duplicates must all match exactly.
     */
    fun isCorrectAnswer(selectedOptions: List<String>): Boolean {
        val correctAnswer = answer ?: options
        return correctAnswer == selectedOptions
    }
}
