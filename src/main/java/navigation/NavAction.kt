package navigation

import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * A navigation action: the action id and the arguments it carries, usable wherever NavController
 * takes NavDirections.
 */
interface NavAction : NavDirections {
    override val actionId: Int

    fun arguments(): Bundle

    override val arguments: Bundle
        get() = arguments()
}
