/*
 * Serializable payload carrying a single dialog ID string for a challenges request.
 */
package com.evvalio.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class DialogChallengesRequest(
    val dialogId: String
)
