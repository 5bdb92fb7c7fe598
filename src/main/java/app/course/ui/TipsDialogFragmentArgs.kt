/*
 * Holds three required integer identifiers for a tips dialog, which fromBundle reads from a Bundle
 * under the keys course_id, category_id and section_id. Equality compares all three fields, and
 * hashing folds them together, so instances with the same identifiers hash alike.
 */
package app.course.ui

import android.os.Bundle
import androidx.navigation.NavArgs

class TipsDialogFragmentArgs(
    val courseId: Int, val categoryId: Int,
    val sectionId: Int
) :
    NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TipsDialogFragmentArgs) return false
        if (this.courseId != other.courseId) return false
        if (this.categoryId != other.categoryId) return false
        if (this.sectionId != other.sectionId) return false
        return true
    }

    /**
     * The hash starts at 0 and multiplies by 31 before adding each field; for ids 1, 2 and 3 it
     * gives 31*0+1=1, then 31*1+2=33, then 31*33+3=1026.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + this.courseId
        result = 31 * result + this.categoryId
        result = 31 * result + this.sectionId
        return result
    }

    override fun toString(): String {
        return "TipsDialogFragmentArgs(" +
                "courseId=" + this.courseId + ", " +
                "categoryId=" + this.categoryId + ", " +
                "sectionId=" + this.sectionId + ")"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TipsDialogFragmentArgs {
            bundle.setClassLoader(TipsDialogFragmentArgs::class.java.classLoader)
            // Every key is required: the first missing one throws IllegalArgumentException, and
            // getInt runs only after containsKey confirms the key exists.
            val courseId: Int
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

            return TipsDialogFragmentArgs(courseId, categoryId, sectionId)
        }
    }
}
