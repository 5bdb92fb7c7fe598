/*
 * Tracks lesson completion plus a boolean per challenge, keyed by integer.
 */
package com.evvalio.model.ai

data class DialogUserLesson(
    val isCompleted: Boolean,
    val challenges: Map<Int, Boolean>
)
