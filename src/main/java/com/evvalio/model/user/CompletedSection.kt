/*
 * Completion flag for one section. Merging can turn it on but never off.
 */
package com.evvalio.model.user

import com.google.gson.annotations.SerializedName

data class CompletedSection(
    @get:SerializedName("section_id")
    @set:SerializedName("section_id")
    var sectionId: Int = 0,
    @get:SerializedName("isCompleted")
    @set:SerializedName("isCompleted")
    var isCompleted : Boolean = false
) {
    fun updateWith(other: CompletedSection){
        isCompleted = isCompleted || other.isCompleted
    }
}
