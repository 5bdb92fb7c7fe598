/*
 * A lesson's completion flag plus boolean flags keyed by integer challenge.
 */
package com.evvalio.domain.ai

data class DialogueUserLesson(
    val isCompleted: Boolean,
    val challenges: Map<Int, Boolean>,
)
