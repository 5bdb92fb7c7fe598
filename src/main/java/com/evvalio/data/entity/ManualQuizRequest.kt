/*
 * Serializable payload carrying a language ID together with free-form text.
 */
package com.evvalio.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class ManualQuizRequest(
    val languageId: String,
    val text: String
)
