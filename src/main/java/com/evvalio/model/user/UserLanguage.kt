/*
 * Progress in one language: its courses and one ReviewManager. updateWith merges another copy of
 * the same language, combining courses by courseId and then merging the review managers.
 */
package com.evvalio.model.user

import com.evvalio.model.course.Language

data class UserLanguage(var activeCourseId: Int? = null, var courses: List<MyCourse> = listOf(), var reviewManager: ReviewManager = ReviewManager()) {

    fun findActiveCourse(): MyCourse? {
        return activeCourseId?.let { findMyCourse(it) }
    }

    fun findMyCourse(courseId: Int): MyCourse? {
        courses.forEach {
            if (it.courseId == courseId) return it
        }
        return null
    }

    fun updateWith(other: UserLanguage, currentLanguage: Language?) {
        // A copy with no courses changes nothing, not even the review manager.
        if (other.courses.isEmpty()) {
            return
        }

        // With no local courses, the other copy's fields are taken over by reference.
        if (courses.isEmpty()) {
            this.activeCourseId = other.activeCourseId
            this.courses = other.courses
            this.reviewManager = other.reviewManager
        } else {
            this.activeCourseId = activeCourseId ?: other.activeCourseId
            // In each group the local course comes before the copy, so reduce merges copies into
            // the local course. For example, local [2, 5] and other [5, 7] give courses 2, 5 and
            // 7, sorted by id.
            val mergedCourses = (courses + other.courses.map { it.copy() }).groupBy { it.courseId }
            val finalCourses = mutableListOf<MyCourse>()
            mergedCourses.toSortedMap().forEach { (courseId, combinedCourses) ->
                val activeCourse =
                    currentLanguage
                        ?.courses
                        ?.firstOrNull { it.id == courseId }
                finalCourses += combinedCourses.reduce { course1, course2 ->
                    course1.also { it.updateWith(course2, activeCourse) }
                }
            }
            this.courses = finalCourses
            this.reviewManager.updateWith(other.reviewManager)

        }
    }
}
