/*
 * Identifies a topic by its id string plus a language, and each property name becomes its
 * serialized key.
 */
package com.evvalio.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class TutorTopicStartRequest(
    val topicId: String,
    val language: String,
)
