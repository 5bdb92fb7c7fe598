/*
 * Holds a user's progress in one course as Firestore-mapped fields and merges a second progress
 * record into it in place. updateWith first settles a total section count, then merges completed
 * categories by category id, then recomputes percentage and completion from the merged data.
 */
package com.evvalio.domain.user

import com.evvalio.domain.course.Course
import com.google.firebase.firestore.PropertyName
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

data class MyCourse(
    @get:PropertyName("course_id") @set:PropertyName("course_id") var courseId: Int = 0,
    var name: String? = null,
    @get:PropertyName("isCompleted") @set:PropertyName("isCompleted") var isCompleted: Boolean = false,
    @get:PropertyName("completed_Category") @set:PropertyName("completed_Category") var completedCategories: List<CompletedCategory> = emptyList(),
    var percentage: Double = 0.0
) {

    fun countCompletedCategories(): Int = completedCategories.count { it.isCompleted }

    fun countCompletedSections(): Int =
        completedCategories.map { it.countCompletedSections() }.sum()

    fun updateWith(other: MyCourse, course: Course?) {
        var countSections = course?.countSections() ?: 0
        // Without course data, estimate the section count from a stored percentage
        if (countSections == 0) {
            for (mc in listOf(this, other)) {
                if (mc.percentage > 0) {
                    val cmpClone = mc.countCompletedSections()
                    if (cmpClone > 0) {
                        // Percentage is on a 0 to 100 scale, so 6 completed sections at 40.0 gives
                        // round(6 / 40 * 100) = 15 sections.
                        countSections = ((cmpClone / mc.percentage) * 100).roundToInt()
                        break
                    }
                }
            }
        }

        // Merge both category lists, combining entries with the same category id
        completedCategories = (completedCategories + other.completedCategories.map { it.copy() })
            .groupBy { it.categoryId }
            .map { entry ->
                val category = course?.categories?.firstOrNull { it.id == entry.key }
                // Each group holds at least one entry, so reduce is safe; the first entry absorbs
                // the rest through its own updateWith.
                entry.value.reduce { acc, completedCategory ->
                    acc.updateWith(completedCategory, category)
                    acc
                }
            }

        // Completion on either side wins and forces 100 percent regardless of section counts.
        if (isCompleted || other.isCompleted) {
            percentage = 100.0
            isCompleted = true
        } else {
            // With no known total, progress resets to zero instead of dividing by zero.
            if (countSections == 0) {
                percentage = 0.0
                isCompleted = false
            } else {
                val countCompleted = countCompletedSections()
                // Clamped to 0..100, e.g. 3 of 12 sections gives 25.0.
                percentage = min(max((countCompleted.toDouble() / countSections) * 100, 0.0), 100.0)
                isCompleted = countCompleted >= countSections
            }
        }
    }

}
