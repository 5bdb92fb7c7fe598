/*
 * Groups subcategories under an id and title; all three fields lack defaults, so decoding requires
 * each.
 */
package com.evvalio.model.ai

import kotlinx.serialization.Serializable

@Serializable
public data class TutorTopicCategory(
    public val id: String,
    public val title: String,
    public val subcategories: List<TutorTopicSubcategory>,
)
