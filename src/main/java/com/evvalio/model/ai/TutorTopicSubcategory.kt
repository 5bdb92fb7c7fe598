/*
 * Serializable group of tutor topics with an id and title.
 */
package com.evvalio.model.ai

import kotlinx.serialization.Serializable

@Serializable
data class TutorTopicSubcategory(
    val id: String,
    val title: String,
    val topics: List<TutorTopic>
)
