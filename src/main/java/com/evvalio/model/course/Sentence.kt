/*
 * Serializable sentence pairing a main text and base text with a url string.
 */
package com.evvalio.model.course

import kotlinx.serialization.Serializable

@Serializable
data class Sentence(
  val mainText: String,
  val baseText: String,
  val url: String
)
