package app.settings

import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * A navigation action with its arguments, as the Safe Args directions of the settings, streak and
 * purchase graphs give them.
 */
data class BundleDirections(override val actionId: Int, override val arguments: Bundle) : NavDirections

/**
 * The value of a required navigation argument; a missing one throws, as Safe Args does.
 */
@Suppress("DEPRECATION")
fun <T> Bundle.requireArgument(key: String): T {
    // containsKey is checked first, because get() returns null both for a missing key and for a
    // stored null.
    require(containsKey(key)) { "Required argument \"$key\" is missing and does not have an android:defaultValue" }
    // The cast is unchecked, so a wrong type fails only where the caller uses the value as T.
    @Suppress("UNCHECKED_CAST")
    return get(key) as T
}
