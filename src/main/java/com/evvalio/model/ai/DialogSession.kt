/*
 * Records a dialog session's goal flag, per-challenge booleans keyed by integer, and creation
 * timestamp.
 */
package com.evvalio.model.ai

data class DialogSession(
    val id: String,
    val isGoal: Boolean,
    val challenges: Map<Int, Boolean>,
    val createdAt: Long
)
