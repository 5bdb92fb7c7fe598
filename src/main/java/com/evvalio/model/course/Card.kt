/*
 * Describes one course card as a serializable value whose only required field is its type string.
 */
package com.evvalio.model.course

import kotlinx.serialization.Serializable

/**
 * When decoding, any missing key falls back to its default: null texts and url, an empty words
 * list, and big set to false.
 */
@Serializable
data class Card(
    val type: String,
    val mainText: String? = null,
    val mainText2: String? = null,
    val mainText3: String? = null,
    val mainText4: String? = null,
    val mainText5: String? = null,
    val mainText6: String? = null,
    val baseText: String? = null,
    val words: List<Word> = emptyList(),
    val url: String? = null,
    val big: Boolean = false
)
