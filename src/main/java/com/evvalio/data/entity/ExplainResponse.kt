/*
 * Serializable response carrying a single text string as its only field.
 */
package com.evvalio.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class ExplainResponse(
    val text: String,
)
