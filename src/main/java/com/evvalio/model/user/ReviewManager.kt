/*
 * Firebase-mapped spaced-repetition state: a flag, dated Review batches and an optional review in
 * progress. fixCorruptedData and updateWith both end in removeDuplicatedReviews, which keeps one
 * question per course/category/section, rebuilds the batches and drops activeReview.
 * mergeOverdueReviews folds due batches together, and getNextReview reads the result.
 */
package com.evvalio.model.user

import com.google.firebase.database.Exclude
import com.google.firebase.database.PropertyName
import time.Clock

data class ReviewManager(
    @get:PropertyName("isEnabled") @set:PropertyName("isEnabled")
    var enabled: Boolean = false,
    var reviews: List<Review> = listOf(),
    var activeReview: Review? = null
) {

    /**
     * Scan for any duplicated location, and remove it.
     * returns true if there are actual duplications and fixed
     */
    private fun removeDuplicatedReviews(): Boolean {
        // Holds the one question kept for each location key; questions with a null location are
        // never keyed.
        val uniqueSet = LinkedHashMap<String, SrsQuestion>()
        var hasDuplication = false
        reviews.forEach { review ->
            review.srsQuestions.forEach { question ->
                question.location?.let { location ->
                    val key = "${location.course}/${location.category}/${location.section}"
                    val duplicatedQuestion = uniqueSet[key]
                    if (duplicatedQuestion == null) {
                        uniqueSet[key] = question
                    } else {
                        // The later dueAt wins; on a tie the first question seen stays.
                        if (duplicatedQuestion.dueAt < question.dueAt) {
                            uniqueSet[key] = question
                        }
                        hasDuplication = true
                    }
                }
            }
        }

        if (hasDuplication) {
            val uniqueReviews = mutableListOf<Review>()
            // Sorted by dueAt, a question opens a new batch when it differs from the last batch's
            // dueTime and is still in the future; otherwise it joins the last batch. With now =
            // 150 and dueAt 100, 120, 200: 100 opens a batch, 120 is past and joins it, and 200
            // opens a second one.
            uniqueSet.values.sortedBy { it.dueAt }.forEach { question ->
                var review = uniqueReviews.lastOrNull()
                if (review == null || question.dueAt != review.dueTime && question.dueAt > Clock.now()) {
                    review = Review(question.dueAt)
                    uniqueReviews.add(review)
                }
                review.srsQuestions = review.srsQuestions.plus(question)
            }
            reviews = uniqueReviews
            activeReview = null
        }
        return hasDuplication
    }

    fun fixCorruptedData(): Boolean {
        // Drops an active review that has pendingFromIndex 0 or no questions; any other active
        // review is kept.
        var hasFixed = activeReview?.let { review ->
            // we have 3 potential data disruption:
            // 1. empty srsQuestions, but active review
            // 2. pendingFromIndex is not fully reset
            // 3. duplication of srspending on different review time
            if (review.pendingFromIndex == 0 || review.srsQuestions.isEmpty()) {
                activeReview = null
                return@let true
            } else {
                return@let false
            }
        } ?: false

        // The call comes first so that the short-circuiting || always runs it.
        hasFixed = removeDuplicatedReviews() || hasFixed
        return hasFixed
    }

    /**
     * if the active review still has questions, return it.
     * otherwise return the first review, if any
     */
    @Exclude
    fun getNextReview(): Review? {
        val activeReviewQuestions = activeReview?.srsQuestions
        return if (!activeReviewQuestions.isNullOrEmpty()) {
            activeReview
        } else {
            reviews.firstOrNull()
        }
    }

    /**
     * collapse uncompleted overdue reviews into one
     * returns true if anything has changed
     */
    fun mergeOverdueReviews(): Boolean {
        // Nothing merges while a review is in progress or when there is at most one batch.
        if (activeReview != null || reviews.size <= 1) return false

        val baseReview = reviews.first()
        val finalReviews = mutableListOf(baseReview)
        reviews.drop(1).forEach { review ->
            if (Clock.now() >= review.dueTime) {
                baseReview.srsQuestions = baseReview.srsQuestions.plus(review.srsQuestions)
                baseReview.dueTime = review.dueTime
            } else {
                finalReviews.add(review)
            }
        }
        return if (reviews.size == finalReviews.size) {
            false
        } else {
            reviews = finalReviews
            true
        }
    }

    fun updateWith(other: ReviewManager) {
        enabled = enabled || other.enabled
        // The other manager's batches are appended as copies; the duplicate check's result is
        // ignored here.
        reviews = reviews.plus(other.reviews.map { it.copy() })
        activeReview = null
        removeDuplicatedReviews()
    }
}
