/*
 * Wraps one text string; decoding fails unless the input carries a text field.
 */
package com.evvalio.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class TranslateResponse(val text: String)
