/*
 * Holds a sentence and a language, both encoded through kotlinx.serialization under their property
 * names.
 */
package com.evvalio.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class TranslateRequest(val sentence: String, val language: String)
