/*
 * Serializable reply mapping each challenge's integer key to a boolean flag.
 */
package com.evvalio.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class DialogueChallengesResponse(val challenges: Map<Int, Boolean>)
