/*
 * Represents a dialog message from either the user or the AI, each with an id.
 */
package com.evvalio.model.ai

sealed class DialogMessage {
    abstract val id: String

    data class User(override val id: String, val text: String) : DialogMessage()
    data class Ai(override val id: String, val text: String) : DialogMessage()
}
