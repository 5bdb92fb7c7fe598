/*
 * Holds a user's progress in one category and merges another record into it. Sections are combined
 * by id and folded with CompletedSection.updateWith, then the category's completion is recomputed.
 */
package com.evvalio.model.user

import com.evvalio.model.course.Category
import com.google.gson.annotations.SerializedName

data class CompletedCategory(
    @get:SerializedName("category_id")
    @set:SerializedName("category_id")
    var categoryId: Int = 0,
    @get:SerializedName("isCompleted")
    @set:SerializedName("isCompleted")
    var isCompleted: Boolean = false,
    @get:SerializedName("completed_sections")
    @set:SerializedName("completed_sections")
    var completedSections: List<CompletedSection> = emptyList(),
){
    fun countCompletedSections() = completedSections.count { it.isCompleted }
    fun updateWith(other: CompletedCategory, category: Category?) {
        // The other record's sections are copied, so the in-place reduce never changes that
        // record. Groups come out sorted by id: for example, sections 3,1 merged with 1 give
        // sections 1 and 3.
        completedSections = (completedSections + other.completedSections.map { it.copy() })
            .groupBy { it.sectionId }
            .toSortedMap()
            .map {
                it.value.reduce { acc, section ->
                    acc.updateWith(section)
                    acc
                }
            }
        // With a catalog category, completion means its section count equals the completed count.
        // Without one, either record's flag is enough.
        isCompleted = category?.let {
            it.sections.size == countCompletedSections()
        } ?: (isCompleted || other.isCompleted)
    }
}
