/*
 * Serializable course section whose methods pick questions from its pool by id lists, dropping ids
 * with no matching question.
 */
package com.evvalio.model.course

import com.evvalio.model.user.SrsLevel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Section(
  val id: Int,
  val title: String,
  val subtitle: String,
  val color: String,
  val image: String? = null,
  val locked: Boolean = false,
  val introduction: List<Introduction> = listOf(),
  val questions: List<Question>,
  val questionIds: List<Int>? = null,
  val srsQuestionIds: List<Int>,
  @SerialName("takeAway") val takeaway: Takeaway? = null
) {

  fun findQuestions(): List<Question> {
    return if (questionIds == null) {
      questions
    } else {
      // Keeps questionIds order; duplicate ids repeat the same question.
      questionIds.mapNotNull { id -> questions.find { question -> question.id == id } }
    }
  }

  fun findSrsQuestion(srsLevel: SrsLevel): Question? {
    // The level's value indexes srsQuestionIds, so value 3 with two ids gives null.
    return srsQuestionIds.getOrNull(srsLevel.value)?.let { id ->
      questions.find { question -> question.id == id }
    }
  }

  fun findSrsQuestions(): List<Question> {
    // Same lookup without a level: every SRS id in list order.
    return srsQuestionIds.mapNotNull { id -> questions.find { question -> question.id == id } }
  }
}
