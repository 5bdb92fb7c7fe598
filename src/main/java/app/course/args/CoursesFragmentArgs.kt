/*
 * Carries the arguments for a courses screen: two required flags and an optional level string.
 * toBundle writes them to a Bundle and fromBundle reads them back, under the keys is_first_user,
 * can_go_back and level. Equality and hashing cover all three fields, so two instances built from
 * the same bundle compare equal.
 */
package app.course.args

import android.os.Bundle
import androidx.navigation.NavArgs

class CoursesFragmentArgs(
    val isFirstUser: Boolean, val canGoBack: Boolean,
    val level: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("is_first_user", this.isFirstUser)
        result.putBoolean("can_go_back", this.canGoBack)
        result.putString("level", this.level)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoursesFragmentArgs) return false
        if (this.isFirstUser != other.isFirstUser) return false
        if (this.canGoBack != other.canGoBack) return false
        if (this.level != other.level) return false
        return true
    }

    override fun hashCode(): Int {
        var result = if (this.isFirstUser) 1 else 0
        result = 31 * result + (if (this.canGoBack) 1 else 0)
        // Hashing folds each field in with multiplier 31; for isFirstUser true, canGoBack false
        // and level null it gives 1, then 31*1+0=31, then 31*31+0=961.
        result = 31 * result + (this.level?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CoursesFragmentArgs(" +
                "isFirstUser=" + this.isFirstUser + ", " +
                "canGoBack=" + this.canGoBack + ", " +
                "level=" + this.level + ")"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CoursesFragmentArgs {
            bundle.setClassLoader(CoursesFragmentArgs::class.java.classLoader)
            val isFirstUser: Boolean
            if (bundle.containsKey("is_first_user")) {
                isFirstUser = bundle.getBoolean("is_first_user")
            } else {
                throw IllegalArgumentException("Required argument \"is_first_user\" is missing and does not have an android:defaultValue")
            }

            val canGoBack: Boolean
            if (bundle.containsKey("can_go_back")) {
                canGoBack = bundle.getBoolean("can_go_back")
            } else {
                throw IllegalArgumentException("Required argument \"can_go_back\" is missing and does not have an android:defaultValue")
            }

            // Only level is optional: an absent key yields null. A key stored with a null value,
            // which toBundle writes when level is null, also reads back as null.
            val level: String?
            if (bundle.containsKey("level")) {
                level = bundle.getString("level")
            } else {
                level = null
            }

            return CoursesFragmentArgs(isFirstUser, canGoBack, level)
        }
    }
}
