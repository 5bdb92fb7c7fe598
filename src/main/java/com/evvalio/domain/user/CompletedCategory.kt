/*
 * Tracks completion of one category and its sections, merging another record so a section counts
 * done if either side finished it.
 */
package com.evvalio.domain.user

import com.evvalio.domain.course.Category

import kk.m_2

data class CompletedCategory(
    @get:m_2("category_id") @set:m_2("category_id")
    var categoryId: Int = 0,
    @get:m_2("isCompleted") @set:m_2("isCompleted") var isCompleted: Boolean = false,
    @get:m_2("completed_sections") @set:m_2("completed_sections")
    var completedSections: List<CompletedSection> = emptyList(),
) {
    fun countCompletedSections(): Int {
        return completedSections.count { it.isCompleted }
    }

    /**
     * Mutates this instance, and copies other's sections first so that reducing in place never
     * alters the other record.
     */
    fun updateWith(other: CompletedCategory, category: Category?) {
        this.completedSections =
            (this.completedSections + other.completedSections.map { it.copy() })
                .groupBy { it.sectionId }
                .mapValues { entry ->
                    entry.value.reduce { acc, completedSection ->
                        acc.updateWith(completedSection)
                        acc
                    }
                }.values.toList()

        // If the category is known, every section must be done, e.g. 3 sections and 3 completed;
        // otherwise either flag suffices.
        this.isCompleted = category?.sections?.let {
            it.size == countCompletedSections()
        } ?: (this.isCompleted || other.isCompleted)
    }
}
