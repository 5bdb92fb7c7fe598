/*
 * Tracks one language's courses and review state; the active course is found by id among the
 * courses, and updateWith combines incoming course lists by courseId.
 */
package com.evvalio.domain.user

import com.evvalio.domain.course.Course
import com.evvalio.domain.course.Language

data class UserLanguage(
    var activeCourseId: Int? = null,
    var courses: List<MyCourse> = emptyList(),
    var reviewManager: ReviewManager = ReviewManager()
) {
    fun findActiveCourse(): MyCourse? {
        return activeCourseId?.let { findMyCourse(it) }
    }

    fun findMyCourse(id: Int): MyCourse? {
        return courses.find { it.courseId == id }
    }

    fun updateWith(other: UserLanguage, language: Language?) {
        // Incoming data with no courses is ignored entirely, including its review manager.
        if (other.courses.isEmpty()) return

        // With no local courses, the incoming state is adopted as is, with the same list and
        // manager objects.
        if (courses.isEmpty()) {
            activeCourseId = other.activeCourseId
            courses = other.courses
            reviewManager = other.reviewManager
            return
        }

        activeCourseId = activeCourseId ?: other.activeCourseId

        val otherCourses = other.courses.map { it.copy() }
        val allCourses = (courses + otherCourses)

        // Courses sharing an id are merged into the first occurrence.
        val mergedCourses = allCourses.groupBy { it.courseId }
            .map { (courseId, list) ->
                val foundCourse: Course? = language?.courses?.find { it.id == courseId }
                // For example, ids [1, 2, 1] give two courses, in first-seen order, with course 1
                // updated from the third entry.
                list.reduce { acc, myCourse ->
                    acc.updateWith(myCourse, foundCourse)
                    acc
                }
            }

        courses = mergedCourses
        // The review managers are merged only on this path, after both sides were found to have
        // courses.
        reviewManager.updateWith(other.reviewManager)
    }
}
