/*
 * Holds the three integer navigation arguments for the quiz screen and rebuilds them from a
 * Bundle. It throws IllegalArgumentException as soon as "course_id", "category_id" or "section_id"
 * is absent, because none of them has a default.
 */
package app.quiz

import android.os.Bundle
import androidx.navigation.NavArgs

data class QuizFragmentArgs(
    val courseId: Int,
    val categoryId: Int,
    val sectionId: Int,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QuizFragmentArgs {
            bundle.classLoader = QuizFragmentArgs::class.java.classLoader
            val courseId: Int
            // containsKey is checked first because getInt returns 0 for a missing key, and that
            // would look the same as a real id of 0.
            if (bundle.containsKey("course_id")) {
                courseId = bundle.getInt("course_id")
            } else {
                throw IllegalArgumentException("Required argument \"course_id\" is missing and does not have an android:defaultValue")
            }
            val categoryId: Int
            if (bundle.containsKey("category_id")) {
                categoryId = bundle.getInt("category_id")
            } else {
                throw IllegalArgumentException("Required argument \"category_id\" is missing and does not have an android:defaultValue")
            }
            val sectionId: Int
            if (bundle.containsKey("section_id")) {
                sectionId = bundle.getInt("section_id")
            } else {
                throw IllegalArgumentException("Required argument \"section_id\" is missing and does not have an android:defaultValue")
            }
            // Keys are checked in a fixed order, so a bundle missing several keys reports
            // course_id first.
            return QuizFragmentArgs(courseId, categoryId, sectionId)
        }
    }
}
