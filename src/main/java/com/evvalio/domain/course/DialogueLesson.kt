/*
 * Serializable value holding a dialogue lesson's display, voice and challenge data.
 */
package com.evvalio.domain.course

import kotlinx.serialization.Serializable

/**
 * Absent goal fields, locked or challenges decode as null, false or an empty list.
 */
@Serializable
data class DialogueLesson(
    val id: Int,
    val order: Int,
    val type: String,
    val courseTitle: String,
    val title: String,
    val description: String,
    val image: String,
    val goal: String? = null,
    val goalTranslation: String? = null,
    val voiceLanguage: String,
    val voiceName: String,
    val profileIcon: String,
    val locked: Boolean = false,
    val challenges: List<DialogueChallenge> = emptyList()
)
