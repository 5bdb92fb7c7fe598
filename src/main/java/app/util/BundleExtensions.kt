/*
 * Reads a Serializable from a Bundle with the typed getSerializable on API 33 and later, and a
 * cast before that.
 */
package app.util

import android.os.Build
import android.os.Bundle

import java.io.Serializable

@Suppress("DEPRECATION")
inline fun <reified T : Serializable> Bundle.getSerializableCompat(key: String, clazz: Class<T>): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getSerializable(key, clazz)
    } else {
        // Because T is reified, as? checks the real type and gives null on a mismatch instead of
        // throwing.
        getSerializable(key) as? T
    }
}
