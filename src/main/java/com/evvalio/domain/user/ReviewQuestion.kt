/*
 * One question scheduled for review, with its level and status stored as string keys and read back
 * through ReviewLevel and ReviewStatus lookups. applyStatus turns an answered question into a
 * fresh one for the next round.
 */
package com.evvalio.domain.user

import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.PropertyName

data class ReviewQuestion(
    @get:PropertyName("dueAt") @set:PropertyName("dueAt")
    var dueTime: Long = 0,
    @get:PropertyName("level") @set:PropertyName("level")
    var levelKey: String = "",
    var location: Location? = null,
    @get:PropertyName("status") @set:PropertyName("status")
    var statusKey: String? = null
) {

    // Moves the level according to the answer and schedules the next review
    fun applyStatus(currentTime: Long): ReviewQuestion? {
        // An unrecognised level key gives null, with no next question.
        var reviewLevel = getLevel() ?: return null
        // Correct moves up a level, wrong moves down, unanswered keeps it; an unrecognised status
        // throws.
        reviewLevel = when (getStatus()) {
            ReviewStatus.CORRECT -> reviewLevel.next
            ReviewStatus.WRONG -> reviewLevel.previous
            ReviewStatus.NOT_ANSWERED -> reviewLevel
            else -> throw NoWhenBranchMatchedException()
        }
        // The receiver is left unchanged; the new question restarts as not answered, due at the
        // time the new level computes from currentTime.
        return ReviewQuestion(
            location = location,
            levelKey = reviewLevel.key,
            statusKey = ReviewStatus.NOT_ANSWERED.key,
            dueTime = reviewLevel.getDueTime(currentTime)
        )
    }

    @Exclude
    fun getLevel(): ReviewLevel? = ReviewLevel.forKey(levelKey)

    @Exclude
    fun getStatus(): ReviewStatus? = ReviewStatus.forKey(statusKey)

    @Exclude
    fun setLevel(value: ReviewLevel?) {
        // A null level is stored as an empty key.
        levelKey = value?.key ?: ""
    }

    @Exclude
    fun setStatus(value: ReviewStatus) {
        statusKey = value.key
    }

}
