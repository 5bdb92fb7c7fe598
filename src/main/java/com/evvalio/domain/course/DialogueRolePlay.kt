/*
 * Serializable title, description, image and profile icon for a dialogue role play.
 */
package com.evvalio.domain.course

import kotlinx.serialization.Serializable

@Serializable
data class DialogueRolePlay(
    val title: String,
    val description: String,
    val image: String,
    val profileIcon: String
)
