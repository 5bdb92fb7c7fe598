/*
 * Lists when a question's translation is shown, read and written in JSON under lowercase serial
 * names.
 */
package com.evvalio.domain.course

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
enum class TranslationVisibility {
    @SerialName("always") ALWAYS,
    @SerialName("toggle") TOGGLE,
    @SerialName("never") NEVER
}
