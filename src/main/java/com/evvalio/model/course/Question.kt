/*
 * Sealed serializable base for course questions; JSON picks each subclass by its "type"
 * discriminator value, such as "Pairing".
 */
package com.evvalio.model.course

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
}
