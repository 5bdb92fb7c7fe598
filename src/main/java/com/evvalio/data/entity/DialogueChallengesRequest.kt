/*
 * Serializable request body naming the dialogue whose challenges are being asked for.
 */
package com.evvalio.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class DialogueChallengesRequest(val dialogueId: String)
