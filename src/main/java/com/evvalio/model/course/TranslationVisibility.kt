/*
 * Three values serialized as the lowercase strings always, toggle and never; SpeakingQuestion uses
 * it for showTranslation.
 */
package com.evvalio.model.course

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TranslationVisibility {
    @SerialName("always")
    ALWAYS,

    @SerialName("toggle")
    TOGGLE,

    @SerialName("never")
    NEVER,
}
