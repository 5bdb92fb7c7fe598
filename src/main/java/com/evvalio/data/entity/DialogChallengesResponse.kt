/*
 * Serializable result that maps integer challenge keys to boolean flags.
 */
package com.evvalio.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class DialogChallengesResponse(
    val challenges: Map<Int, Boolean>
)
