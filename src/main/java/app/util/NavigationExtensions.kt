package app.util

import androidx.navigation.NavController
import androidx.navigation.NavDirections

/**
 * Returns false instead of throwing when navigate rejects the directions.
 */
fun NavController.navigateSafely(directions: NavDirections): Boolean {
    return try {
        navigate(directions)
        true
    } catch (e: IllegalArgumentException) {
        false
    }
}
