/*
 * Serializable conjugation type with a name, level and forms; the name's serialized key is an
 * imported constant.
 */
package com.evvalio.domain.course

import ie.alvilin.jMRiAYJUyzQqLY
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConjugationType(
  @SerialName(jMRiAYJUyzQqLY.jcnivSPOmAFnCe)
  val name: String,
  val level: Int,
  val forms: List<ConjugationForm>,
)
