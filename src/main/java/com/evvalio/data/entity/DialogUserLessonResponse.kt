/*
 * Serializable lesson progress: a completion flag and booleans keyed by integer; fields absent
 * from the input decode to false or empty.
 */
package com.evvalio.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class DialogUserLessonResponse(
  val isCompleted: Boolean = false,
  val challenges: Map<Int, Boolean> = emptyMap()
)
