package com.evvalio.data.entity

import kotlinx.serialization.Serializable

/**
 * Serialized as a JSON object holding only the text key.
 */
@Serializable
data class ExplainRequest(
    val text: String
)
