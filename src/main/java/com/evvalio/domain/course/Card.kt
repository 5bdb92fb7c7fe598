/*
 * Holds one course card as serializable data, where every field except type has a default of null,
 * empty or false.
 */
package com.evvalio.domain.course

import kotlinx.serialization.Serializable

/**
 * Decoding fills in defaults for omitted fields, but input without type fails with a missing-field
 * error.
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
    val big: Boolean = false,
)
