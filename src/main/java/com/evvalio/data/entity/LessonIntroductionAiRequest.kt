/*
 * Serializable request bundling a language id, a question and a list of Introduction values, so
 * Introduction must itself be serializable.
 */
package com.evvalio.data.entity

import com.evvalio.model.course.Introduction
import kotlinx.serialization.Serializable

@Serializable
data class LessonIntroductionAiRequest(
  val languageId: String,
  val question: String,
  val introductions: List<Introduction>,
)
