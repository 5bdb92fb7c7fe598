/*
 * Holds a dialogue hint's text together with its translation.
 */
package com.evvalio.domain.ai

data class DialogueHint(
    val text: String,
    val translation: String,
)
