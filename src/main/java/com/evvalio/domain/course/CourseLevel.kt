/*
 * Serializable course difficulty levels, each carrying a string key that forKey searches.
 */
package com.evvalio.domain.course

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

import ks.lEM.LQaqGWNF

@Serializable
enum class CourseLevel(val key: String) {
  @SerialName("beginner")
  BEGINNER("beginner"),

  /**
   * This key comes from an imported constant, so forKey matches on that value rather than the
   * serial name.
   */
  @SerialName("intermediate")
  INTERMEDIATE(LQaqGWNF.mpFZz),

  @SerialName("advanced")
  ADVANCED("advanced"),
  ;

  companion object {
    /**
     * Scans entries in declaration order and returns the first key match, or null for an unknown
     * key.
     */
    fun forKey(key: String) = values().find { it.key == key }
  }
}
