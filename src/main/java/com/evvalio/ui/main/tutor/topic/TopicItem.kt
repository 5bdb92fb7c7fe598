package com.evvalio.ui.main.tutor.topic

/**
 * Rows of the topic list: a subcategory header followed by its topics.
 */
sealed interface TopicItem {
    /**
     * Both kinds have it. TopicAdapter pairs it with the kind to match rows.
     */
    val id: String

    data class Header(
        override val id: String,
        val title: String,
    ) : TopicItem

    data class Topic(
        override val id: String,
        val topic: String,
        val explanation: String,
    ) : TopicItem
}
