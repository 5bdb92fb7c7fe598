/*
 * Holds a due time, a pending index and SRS questions serialized under srsquestion.
 */
package com.evvalio.model.user

import com.google.gson.annotations.SerializedName

data class Review(
    var dueTime: Long = 0,
    var pendingFromIndex: Int = 0,
    @get:SerializedName("srsquestion")
    @set:SerializedName("srsquestion")
    var srsQuestions: List<SrsQuestion> = emptyList()
)
