/*
 * Models the rows of a dialog result list, each keyed by a string id. Factories turn a user
 * message into a LoadingDialogResult, a loading item into an ErrorDialogResult, and a user
 * evaluation into a SuccessDialogResult. AI messages and AI evaluations both become an
 * AiDialogResult. Because both interfaces are sealed, a when over DialogResultItem or
 * TextualDialogResult can cover every case without an else branch.
 */
package com.evvalio.ui.main.dialog.result

import com.evvalio.model.ai.DialogEvaluation
import com.evvalio.model.ai.DialogMessage

sealed interface DialogResultItem {
    val id: String

    sealed interface TextualDialogResult : DialogResultItem {
        val text: String

        /**
         * As a data class it gets equals, hashCode and copy over all five fields, including
         * explanation; only toString is written by hand.
         */
        data class SuccessDialogResult(
            override val id: String,
            override val text: String,
            val status: DialogEvaluation.Status,
            val correctText: String,
            val explanation: String? = null,
        ) : TextualDialogResult {
            override fun toString(): String {
                return "Success(id=$id, text=$text, status=$status, correctText=$correctText, explanation=$explanation)"
            }

            companion object SuccessDialogResultFactory {
                /**
                 * Copies id, text, status and correct text from the evaluation, and leaves
                 * explanation as its null default.
                 */
                fun fromEvaluation(evaluation: DialogEvaluation.User) =
                    SuccessDialogResult(
                        evaluation.id,
                        evaluation.text,
                        evaluation.status,
                        evaluation.correctText
                    )
            }
        }

        /**
         * Equality uses the exact class plus id and text. An error item and a loading item with
         * the same id and text are therefore not equal.
         */
        class ErrorDialogResult(
            override val id: String,
            override val text: String,
        ) : TextualDialogResult {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ErrorDialogResult) return false
                if (this.id != other.id) return false
                if (this.text != other.text) return false
                return true
            }

            override fun hashCode(): Int {
                var result = id.hashCode()
                result = 31 * result + text.hashCode()
                return result
            }

            override fun toString(): String {
                return "Error(id=$id, text=$text)"
            }

            companion object ErrorDialogResultFactory {
                /**
                 * Reuses the loading item's id and text, so the row keeps the same id when it
                 * becomes an error.
                 */
                fun fromEvaluation(evaluation: LoadingDialogResult) =
                    ErrorDialogResult(evaluation.id, evaluation.text)
            }
        }

        class LoadingDialogResult(
            override val id: String,
            override val text: String,
        ) : TextualDialogResult {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is LoadingDialogResult) return false
                if (this.id != other.id) return false
                if (this.text != other.text) return false
                return true
            }

            override fun hashCode(): Int {
                var result = id.hashCode()
                result = 31 * result + text.hashCode()
                return result
            }

            override fun toString(): String {
                return "Loading(id=$id, text=$text)"
            }

            companion object LoadingDialogResultFactory {
                fun fromMessage(message: DialogMessage.User) =
                    LoadingDialogResult(message.id, message.text)
            }
        }
    }

    /**
     * Sits outside TextualDialogResult, so code matching on that interface never sees AI rows even
     * though they carry text.
     */
    class AiDialogResult(
        override val id: String,
        val text: String,
    ) : DialogResultItem {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AiDialogResult) return false
            if (this.id != other.id) return false
            if (this.text != other.text) return false
            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + text.hashCode()
            return result
        }

        override fun toString(): String {
            return "Ai(id=$id, text=$text)"
        }

        companion object AiDialogResultFactory {
            fun fromMessage(message: DialogMessage.Ai) =
                AiDialogResult(message.id, message.text)

            /**
             * An evaluation yields the same item type as a message, and both copy only id and
             * text.
             */
            fun fromEvaluation(evaluation: DialogEvaluation.Ai) =
                AiDialogResult(evaluation.id, evaluation.text)
        }
    }
}
