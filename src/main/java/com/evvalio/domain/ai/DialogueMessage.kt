/*
 * Dialogue messages split by speaker: the user and AI variants each hold just an id and text.
 */
package com.evvalio.domain.ai

sealed class DialogueMessage {
    abstract val id: String
    abstract val text: String

    data class User(
        override val id: String,
        override val text: String,
    ) : DialogueMessage()

    data class Ai(
        override val id: String,
        override val text: String,
    ) : DialogueMessage()
}
