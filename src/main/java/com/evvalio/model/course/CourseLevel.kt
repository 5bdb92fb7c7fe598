/*
 * Course difficulty levels, each serialized as its lowercase key.
 */
package com.evvalio.model.course

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CourseLevel(val key: String) {
    @SerialName("beginner")
    BEGINNER("beginner"),

    @SerialName("intermediate")
    INTERMEDIATE("intermediate"),

    @SerialName("advanced")
    ADVANCED("advanced");

    companion object {
        /**
         * Returns null for an unknown key; matching is case-sensitive, so "Beginner" finds
         * nothing.
         */
        fun forKey(key: String) = values().find { it.key == key }
    }
}
