/*
 * Defines the rows of a chat list: a user message, or an AI message that is either a loading
 * placeholder or finished text with an optional translation. The factories build rows from
 * DialogMessage values.
 */
package dialog

import com.evvalio.model.ai.DialogMessage
import com.evvalio.model.course.Language

sealed interface ChatItem {

    /**
     * DialogAdapter's diff callback treats rows with equal id as the same row, so ids should be
     * unique within one list.
     */
    val id: String

    data class User(
        override val id: String,
        val text: String
    ) : ChatItem {

        companion object {

            fun create(
                message: DialogMessage.User
            ): User {
                return User(
                    id = message.id,
                    text = message.text
                )
            }
        }
    }

    sealed interface AiMessage : ChatItem {

        data class Loading(
            override val id: String
        ) : AiMessage

        data class Success(
            override val id: String,
            val text: String,
            val translation: String?,
            val canTranslate: Boolean
        ) : AiMessage {

            companion object {

                /**
                 * Always builds a Success with no translation yet, and takes canTranslate from the
                 * given language.
                 */
                fun create(
                    message: DialogMessage.Ai,
                    language: Language
                ): AiMessage {
                    return Success(
                        id = message.id,
                        text = message.text,
                        translation = null,
                        canTranslate = language.canTranslate()
                    )
                }
            }
        }
    }
}
