package com.evvalio.domain.course

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("MultipleChoice")
data class MultipleChoiceQuestion(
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
    override val isExplanationAvailable: Boolean
        get() = true

    override val audioUrls: List<String>
        get() = listOf(polly)
    
    /**
     * hints[i] belongs to options[i + 1]; an unknown option gives index -2 and the correct answer
     * -1, both returning null.
     */
    fun getHintForOption(option: String): String? {
        // If there's a specific hint, return that regardless of option
        if (hint != null) return hint
        // Otherwise try to get the hint at the index of the option (adjusting for correct answer at 0)
        return hints.getOrNull(options.indexOf(option) - 1)
    }

    fun getShuffledOptions(): List<String> {
        // Returns a new shuffled list each call, leaving options in order so index 0 stays the
        // answer.
        return options.shuffled()
    }

    fun isCorrectAnswer(option: String): Boolean {
        // The correct answer is always options[0]; the first element of the stored list, not of a
        // shuffled copy, decides correctness.
        return options.firstOrNull() == option
    }
}
