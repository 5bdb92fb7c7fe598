/*
 * Holds the single required canGoBack navigation argument and moves it between a Bundle and a
 * typed object under the key "can_go_back"; a value written by toBundle is read back by
 * fromBundle.
 */
package app.course.args

import android.os.Bundle
import androidx.navigation.NavArgs

class CoursePurposesFragmentArgs(
    val canGoBack: Boolean
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("can_go_back", this.canGoBack)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoursePurposesFragmentArgs) return false
        if (this.canGoBack != other.canGoBack) return false
        return true
    }

    override fun hashCode(): Int {
        val result = if (this.canGoBack) 1 else 0
        return result
    }

    override fun toString(): String {
        return "CoursePurposesFragmentArgs(canGoBack=" + canGoBack + ")"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CoursePurposesFragmentArgs {
            bundle.setClassLoader(CoursePurposesFragmentArgs::class.java.classLoader)
            val canGoBack: Boolean
            // There is no default, so a bundle without the key throws IllegalArgumentException
            // instead of silently reading false.
            if (bundle.containsKey("can_go_back")) {
                canGoBack = bundle.getBoolean("can_go_back")
            } else {
                throw IllegalArgumentException("Required argument \"can_go_back\" is missing and does not have an android:defaultValue")
            }

            return CoursePurposesFragmentArgs(canGoBack)
        }
    }
}
