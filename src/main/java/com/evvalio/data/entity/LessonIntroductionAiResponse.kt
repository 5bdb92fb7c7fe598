/*
 * Serializable container whose only field is a list of Introduction values.
 */
package com.evvalio.data.entity

import com.evvalio.model.course.Introduction
import kotlinx.serialization.Serializable

@Serializable
data class LessonIntroductionAiResponse (
    val introductions: List<Introduction>
)
