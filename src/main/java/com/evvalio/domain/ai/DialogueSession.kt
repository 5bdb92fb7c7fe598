/*
 * Describes a dialogue session, with boolean flags keyed by integer challenge.
 */
package com.evvalio.domain.ai

data class DialogueSession(
    val id: String,
    val isGoal: Boolean,
    val challenges: Map<Int, Boolean>,
    val createdAt: Long,
)
