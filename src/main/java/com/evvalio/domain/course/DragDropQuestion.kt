package com.evvalio.domain.course

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Drag and Drop question type - ordering the given options.
 *
 * @property question Main question text
 * @property question2 Additional question text
 * @property options List of pieces available to drag
 * @property answer List of pieces in the correct order (options are used when absent)
 * @property hint Optional hint text
 */
@Serializable
@SerialName("DragDrop")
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
    val description: String? = null,
    val polly: String,
    val options: List<String>,
    val answer: List<String>? = null,
    val hint: String? = null
) : Question() {
    override val isExplanationAvailable: Boolean get() = true

    override val audioUrls: List<String>
        get() = listOf(polly)

    /**
     * Returns shuffled options for display, ensuring they differ from the answer.
     */
    fun getShuffledOptions(): List<String> {
        // With fewer than two distinct pieces every ordering equals every other, so the retry loop
        // below could never end; such options are returned unchanged.
        if (options.distinct().size <= 1) return options
        val correctOrder = answer ?: options
        var shuffled = options.toMutableList()
        // Reshuffles until the result differs from the correct order, so the learner never starts
        // with the solution. With three distinct pieces, 5 of the 6 orders pass, so one shuffle
        // usually suffices.
        do {
            shuffled.shuffle()
        } while (shuffled == correctOrder)
        return shuffled
    }

    /**
     * Checks if the given answer matches the correct order.
     */
    fun isCorrectAnswer(selectedOptions: List<String>): Boolean {
        // List equality compares position by position, so the selection must have the same length
        // and order.
        val correctOrder = answer ?: options
        return correctOrder == selectedOptions
    }
}
