/*
 * Carries one serializable sentence as two text fields plus a url string.
 */
package com.evvalio.domain.course

import kotlinx.serialization.Serializable

@Serializable
data class Sentence(
    val mainText: String,
    val baseText: String,
    val url: String
)
