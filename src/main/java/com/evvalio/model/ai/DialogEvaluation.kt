/*
 * Models evaluated dialog turns: user turns carry a graded status and corrected text, while AI
 * turns carry only text.
 */
package com.evvalio.model.ai

sealed class DialogEvaluation {
    abstract val id: String

    enum class Status(private val value: Int) {
        NOT_CORRECT(1),
        ALMOST_CORRECT(2),
        CORRECT(3);

        companion object {
            /**
             * first throws NoSuchElementException for any value outside 1 to 3; of(2) gives
             * ALMOST_CORRECT.
             */
            fun of(value: Int): Status =
                values().first { it.value == value }
        }
    }

    data class User(
        override val id: String,
        val text: String,
        val status: Status,
        val correctText: String
    ) : DialogEvaluation()

    data class Ai(override val id: String, val text: String) : DialogEvaluation()
}
