/*
 * Serializable payload that carries only a single quiz ID string.
 */
package com.evvalio.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class SnapAlternativeRequest (
    val quizId: String
)
