/*
 * Sealed base for course questions; when JSON is decoded, the "type" field picks the subclass by
 * its SerialName, so "Pairing" produces a PairingQuestion.
 */
package com.evvalio.domain.course

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("type")
sealed class Question {
    abstract val id: Int
    abstract val type: String
    abstract val sentence: String
    abstract val translation: String?
    abstract val showTranslation: TranslationVisibility

    // Common audio URL access
    abstract val audioUrls: List<String>

    // Check if explanation is available
    abstract val isExplanationAvailable: Boolean
}
