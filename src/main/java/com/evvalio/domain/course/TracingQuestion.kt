/*
 * Models a tracing question for kotlinx serialization under the serial name Tracing, with its
 * audio taken only from polly and no explanation ever offered.
 */
package com.evvalio.domain.course

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@SerialName("Tracing")
@JsonClassDiscriminator("type")
data class TracingQuestion(
    override val id: Int,
    override val type: String,
    override val sentence: String,
    override val translation: String? = null,
    override val showTranslation: TranslationVisibility = TranslationVisibility.NEVER,
    val description: String,
    val polly: String,
    val image: String
) : Question() {
    /**
     * Always a one-element list, so polly is the sole audio entry even when it is empty.
     */
    override val audioUrls: List<String>
        get() = listOf(polly)

    override val isExplanationAvailable: Boolean
        get() = false
}
