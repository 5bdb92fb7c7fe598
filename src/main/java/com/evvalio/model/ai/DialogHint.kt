/*
 * Holds a dialog hint's text alongside its translation.
 */
package com.evvalio.model.ai

data class DialogHint(
    val text: String,
    val translation: String
)
