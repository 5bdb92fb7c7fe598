package com.evvalio.model.ai

/**
 * Holds one conversation line with its speaker, text and translation.
 */
data class SnapConversationMessage(
    val speaker: String,
    val text: String,
    val translation: String,
)
