/*
 * Holds one dialog lesson as an immutable record that kotlinx.serialization can encode and decode,
 * with its challenges nested as a list.
 */
package com.evvalio.model.course

import kotlinx.serialization.Serializable

/**
 * With default settings, decoding needs every property except goal, goalTranslation, locked and
 * challenges, which fall back to null, false or an empty list.
 */
@Serializable
data class DialogLesson(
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
    val challenges: List<DialogChallenge> = emptyList()
)
