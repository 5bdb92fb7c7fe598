package navigation

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of SectionsBottomSheetFragment, under the keys that
 * HomeFragmentDirections.actionHomeToSections writes.
 */
data class SectionsBottomSheetArgs(
    val courseId: Int,
    val categoryId: Int
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("course_id", this.courseId)
        result.putInt("category_id", this.categoryId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SectionsBottomSheetArgs {
            bundle.setClassLoader(SectionsBottomSheetArgs::class.java.classLoader)
            if (!bundle.containsKey("course_id")) {
                throw IllegalArgumentException("Required argument \"course_id\" is missing and does not have an android:defaultValue")
            }
            if (!bundle.containsKey("category_id")) {
                throw IllegalArgumentException("Required argument \"category_id\" is missing and does not have an android:defaultValue")
            }
            return SectionsBottomSheetArgs(bundle.getInt("course_id"), bundle.getInt("category_id"))
        }
    }
}
