/*
 * Evaluated dialogue turns: user turns carry a correctness status and corrected text, while AI
 * turns carry only text.
 */
package com.evvalio.domain.ai

sealed class DialogueEvaluation {
    abstract val id: String
    abstract val text: String

    data class User(
        override val id: String,
        override val text: String,
        val status: Status,
        val correctText: String,
    ) : DialogueEvaluation()

    data class Ai(
        override val id: String,
        override val text: String,
    ) : DialogueEvaluation()

    enum class Status(private val value: Int) {
        NOT_CORRECT(1), ALMOST_CORRECT(2), CORRECT(3);

        companion object {
            /**
             * Maps 1, 2 and 3 to statuses; any other value makes first throw
             * NoSuchElementException.
             */
            fun of(value: Int) = values().first { it.value == value }
        }
    }
}
