package app.quiz

import com.evvalio.model.user.SrsLevel

/**
 * One row of the review results: a section and the SRS level it reached.
 */
data class QuizResult(
    val title: String,
    val description: String,
    val level: SrsLevel,
)
