/*
 * Holds one serializable course section and resolves its ID lists against its own embedded
 * questions, silently dropping any ID that matches no question.
 */
package com.evvalio.domain.course

import com.evvalio.domain.user.ReviewLevel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Section(
    val id: Int,
    val title: String,
    val subtitle: String,
    val locked: Boolean = false,
    val introduction: List<Introduction> = listOf(),
    val questions: List<Question>,
    val questionIds: List<Int>? = null,
    @SerialName("srsQuestionIds")
    val reviewQuestionIds: List<Int>,
    @SerialName("takeAway")
    val takeaway: Takeaway? = null
) {
    fun findQuestions(): List<Question> {
        // A null questionIds means the whole questions list in stored order; otherwise the order
        // of the ID list decides the result.
        val ids = questionIds ?: return questions
        return ids.mapNotNull { id -> questions.find { it.id == id } }
    }

    fun findReviewQuestion(reviewLevel: ReviewLevel): Question? {
        // The level's value indexes reviewQuestionIds, so value 2 reads the third ID; a negative
        // or too-large value gives null.
        val id = reviewQuestionIds.getOrNull(reviewLevel.value) ?: return null
        return questions.find { it.id == id }
    }

    fun findReviewQuestions() =
        reviewQuestionIds.mapNotNull { id ->
            questions.find { it.id == id }
        }
}
