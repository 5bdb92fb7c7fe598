/*
 * Keeps a user's review schedule: an enabled flag, a list of reviews and an optional active
 * review. The next review is the active one when it has questions, otherwise the first listed. The
 * merge and dedupe methods rewrite the reviews list in place and return whether anything changed;
 * updateWith combines another manager and then dedupes.
 */
package com.evvalio.domain.user

import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.PropertyName

data class ReviewManager(
    @get:PropertyName("isEnabled") @set:PropertyName("isEnabled") var enabled: Boolean = false,
    var reviews: List<Review> = emptyList(),
    var activeReview: Review? = null
) {

    @Exclude
    fun getNextReview() = if (activeReview?.reviewQuestions?.isNotEmpty() == true) activeReview else reviews.firstOrNull()

    @Exclude
    fun hasActiveReview(): Boolean = activeReview?.reviewQuestions?.isNotEmpty() == true || reviews.firstOrNull()?.isActive == true

    // Folds every review that is already due into the first one
    fun mergeOverdueReviews(currentTime: Long): Boolean {
        // Nothing is merged while a review is active or when there is at most one review.
        if (hasActiveReview() || reviews.size <= 1) return false
        val mergedReview = reviews.first()
        val result = mutableListOf(mergedReview)
        for (review in reviews.drop(1)) {
            if (currentTime >= review.dueTime) {
                // This mutates the first review object itself, and its due time ends up as that of
                // the last due review folded in.
                mergedReview.reviewQuestions += review.reviewQuestions
                mergedReview.dueTime = review.dueTime
            } else {
                result.add(review)
            }
        }
        // Equal sizes mean no later review was due yet.
        if (reviews.size == result.size) return false
        reviews = result
        return true
    }

    // Keeps only the latest question per location and rebuilds the reviews from them
    fun removeDuplicatedReviews(): Boolean {
        val queue = LinkedHashMap<String, ReviewQuestion>()
        var changed = false
        for (review in reviews) {
            for (reviewQuestion in review.reviewQuestions) {
                // Questions without a location get no key and are not put in the queue used to
                // rebuild reviews.
                val location = reviewQuestion.location ?: continue
                val id = "${location.course}/${location.category}/${location.section}"
                val queued = queue[id]
                if (queued == null) {
                    queue[id] = reviewQuestion
                    continue
                }
                // On equal due times the question seen first stays; any repeat location marks a
                // change even if the kept question is unchanged.
                if (queued.dueTime < reviewQuestion.dueTime) {
                    queue[id] = reviewQuestion
                }
                changed = true
            }
        }
        if (!changed) return false
        val result = mutableListOf<Review>()
        for (reviewQuestion in queue.values.sortedBy { it.dueTime }) {
            // Only the first pass finds the list empty, so every queued question goes into one
            // review due at the earliest due time.
            var review = result.lastOrNull()
            if (review == null) {
                review = Review(dueTime = reviewQuestion.dueTime)
                result.add(review)
            }
            review.reviewQuestions += reviewQuestion
        }
        reviews = result
        activeReview = null
        return true
    }

    fun updateWith(reviewManager: ReviewManager) {
        // Reviews stay enabled if either side had them enabled.
        enabled = enabled || reviewManager.enabled
        // Incoming reviews are copied before concatenation; the dedupe then collapses repeated
        // locations.
        reviews = reviews + reviewManager.reviews.map { it.copy() }
        activeReview = null
        removeDuplicatedReviews()
    }

}
