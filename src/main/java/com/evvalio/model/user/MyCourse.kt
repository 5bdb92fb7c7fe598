/*
 * Tracks a user's progress in one course and merges another record into it. Categories are
 * combined by id through CompletedCategory.updateWith, then percentage and isCompleted are
 * recomputed against the total section count.
 */
package com.evvalio.model.user

import com.evvalio.model.course.Course
import com.google.gson.annotations.SerializedName
import kotlin.math.roundToInt

data class MyCourse(
    @get:SerializedName("course_id")
    @set:SerializedName("course_id")
    var courseId: Int = 0,
    var name: String? = null,
    @get:SerializedName("isCompleted")
    @set:SerializedName("isCompleted")
    var isCompleted: Boolean = false,
    @get:SerializedName("completed_Category")
    @set:SerializedName("completed_Category")
    var completedCategories: List<CompletedCategory> = emptyList(),
    var percentage: Double = 0.0
) {
    fun countCompletedCategories() = completedCategories.count { it.isCompleted }
    fun countCompletedSections() = completedCategories.sumOf{ it.countCompletedSections() }
    fun updateWith(other: MyCourse, course: Course?) {
        var sectionsCount = course?.countSections() ?: 0
        // Without a known course, estimate the total section count from stored progress
        if (sectionsCount == 0){
            for (element in listOf(this, other)) {
                if (element.percentage > 0.0){
                    val count = element.countCompletedSections()
                    if (count > 0) {
                        // Inverts percentage = completed / total * 100 using pre-merge counts. For
                        // example, 3 sections at 25.0 give a total of 12. This record is tried
                        // before the other.
                        sectionsCount = (count / element.percentage * 100).roundToInt()
                        break
                    }
                }
            }
        }
        completedCategories = (completedCategories + other.completedCategories.map { it.copy() })
                .groupBy { it.categoryId }
                .toSortedMap()
                .map { (categoryId, value) ->
                    val category = course?.categories?.firstOrNull { it.id == categoryId }
                    // Gets null when the course is unknown or lacks this category id, so
                    // completion falls back to ORing the flags.
                    value.reduce { acc, next ->
                        acc.updateWith(next, category)
                        acc
                    }
                }

        // Either record's completed flag overrides the ratio and forces 100 percent.
        if (isCompleted || other.isCompleted){
            percentage = 100.0
            isCompleted = true
        }else if(sectionsCount == 0){
            percentage = 0.0
            isCompleted = false
        }else{
            val countSections = countCompletedSections()
            // For example, 5 of 12 sections gives about 41.7. coerceIn caps an estimate overrun at
            // 100.
            percentage = (countSections / sectionsCount.toDouble() * 100).coerceIn(0.0, 100.0)
            isCompleted = countSections >= sectionsCount
        }
    }
}
