package nav

import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * A navigation action that builds its argument bundle in [toBundle]; NavController reads it as
 * [arguments].
 */
interface NavArgs : NavDirections {
    fun toBundle(): Bundle

    override val arguments: Bundle
        get() = toBundle()
}
