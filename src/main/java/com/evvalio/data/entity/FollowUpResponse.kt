package com.evvalio.data.entity

import kotlinx.serialization.Serializable

/**
 * The answer to a follow-up question; isLimited is true once no more questions are allowed.
 */
@Serializable
data class FollowUpResponse(
    val response: String,
    val isLimited: Boolean = false
)
