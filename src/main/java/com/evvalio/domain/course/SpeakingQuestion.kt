/*
 * Models a speaking question decoded from JSON, where "Speaking" names this variant and
 * showTranslation is left out of serialization, so a decoded question always gets ALWAYS. Its
 * answer groups are handed to AnswerCombination to judge candidate spoken texts.
 */
package com.evvalio.domain.course

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@SerialName("Speaking")
@JsonClassDiscriminator("type")
data class SpeakingQuestion(
    override val id: Int,
    override val type: String,
    override val sentence: String,
    override val translation: String? = null,
    @Transient override val showTranslation: TranslationVisibility = TranslationVisibility.ALWAYS,
    val description: String,
    val polly: String,
    val answer: List<List<String>>,
    val hint: String? = null
) : Question() {

    /**
     * Find most correct answer from list of texts
     */
    fun findMostCorrectAnswer(texts: List<String>): String? {
        val combination = AnswerCombination(answer)
        // Returns the first text in list order that passes the rough check, not a ranked best
        // match; an empty list or no passing text gives null.
        return texts.find { text ->
            combination.isRoughlyCorrectAnswer(text)
        }
    }

    override val audioUrls: List<String>
        get() = listOf(polly)

    override val isExplanationAvailable: Boolean
        get() = false
}
