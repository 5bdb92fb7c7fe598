/*
 * Reads the required "daysInPreviousWeek" Int argument; requireArgument throws when the bundle
 * lacks that key.
 */
package args

import android.os.Bundle
import androidx.navigation.NavArgs
import app.settings.requireArgument

data class StreakTargetCompletedFragmentArgs(val daysInPreviousWeek: Int) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StreakTargetCompletedFragmentArgs = StreakTargetCompletedFragmentArgs(bundle.requireArgument("daysInPreviousWeek"))
    }
}
