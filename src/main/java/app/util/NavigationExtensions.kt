package app.util

import o5.p_2
import o5.w_2

/**
 * Returns false instead of throwing when U rejects the directions.
 */
fun p_2.navigateSafely(directions: w_2): Boolean {
    return try {
        U(directions)
        true
    } catch (e: IllegalArgumentException) {
        false
    }
}
