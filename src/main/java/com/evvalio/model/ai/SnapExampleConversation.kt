/*
 * Pairs a scenario string with an ordered list of SnapConversationMessage entries.
 */
package com.evvalio.model.ai

data class SnapExampleConversation(
    val scenario: String,
    val conversation: List<SnapConversationMessage>
)
