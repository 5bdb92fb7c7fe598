/*
 * Serializable group of tutor topics under one subcategory id and title.
 */
package com.evvalio.domain.ai

import kotlinx.serialization.Serializable

@Serializable
data class TutorTopicSubcategory(
    val id: String,
    val title: String,
    val topics: List<TutorTopic>,
)
