/*
 * A scheduled batch of review questions with a due time and active flag; countRemaining, kept out
 * of Firestore, counts questions whose status parses as not answered.
 */
package com.evvalio.domain.user

import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.PropertyName

data class Review(
    var dueTime: Long = 0,
    @get:PropertyName("srsquestion") @set:PropertyName("srsquestion")
    var reviewQuestions: List<ReviewQuestion> = emptyList(),
    @get:PropertyName("isActive") @set:PropertyName("isActive")
    var isActive: Boolean = false
) {

    @Exclude
    fun countRemaining() = reviewQuestions.count { it.getStatus() == ReviewStatus.NOT_ANSWERED }

}
