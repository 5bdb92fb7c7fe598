/*
 * Defines the closed set of row shapes the tutor chat list renders, each keyed by a String id, and
 * converts stored messages into them by role. Loading carries no text and is never produced by
 * fromMessage, so it only appears where other code creates it.
 */
package com.evvalio.ui.main.tutor.chat

import com.evvalio.model.ai.TutorMessage
import com.evvalio.model.ai.TutorMessageRole

/**
 * UI models for tutor chat list.
 * Mapped from domain TutorMessage.
 */
sealed interface TutorMessageItem {
    val id: String

    data class User(
        override val id: String,
        val text: String,
        val topicId: String? = null,
    ) : TutorMessageItem

    /**
     * Loading and Success share this subtype, so code can match any tutor reply, pending or
     * finished, in one branch.
     */
    sealed interface TutorResponseItem : TutorMessageItem {
        data class Loading(
            override val id: String,
            val topicId: String? = null,
        ) : TutorResponseItem

        data class Success(
            override val id: String,
            val text: String,
            val topicId: String?,
        ) : TutorResponseItem
    }

    data class System(
        override val id: String,
        val text: String,
        val topicId: String?,
    ) : TutorMessageItem

    companion object {
        /**
         * Maps domain TutorMessage entity to UI item.
         */
        fun fromMessage(message: TutorMessage): TutorMessageItem = when (message.role) {
            // The when has no else branch, so adding a role to TutorMessageRole requires a mapping
            // here before this compiles.
            TutorMessageRole.USER -> User(
                id = message.id,
                text = message.text,
                topicId = message.topicId,
            )
            TutorMessageRole.ASSISTANT -> TutorResponseItem.Success(
                id = message.id,
                text = message.text,
                topicId = message.topicId,
            )
            TutorMessageRole.SYSTEM -> System(
                id = message.id,
                text = message.text,
                topicId = message.topicId,
            )
        }
    }
}
