package com.evvalio.data.entity

import kotlinx.serialization.Serializable

/**
 * A question asked about one snap quiz.
 */
@Serializable
data class FollowUpRequest(
    val quizId: String,
    val question: String
)
