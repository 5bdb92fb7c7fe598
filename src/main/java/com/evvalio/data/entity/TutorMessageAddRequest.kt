/*
 * Pairs message text with a language, and both are required when decoding.
 */
package com.evvalio.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class TutorMessageAddRequest(val text: String, val language: String)
