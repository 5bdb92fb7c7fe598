/*
 * Reads two app-wide settings, a maintenance flag and a required Android version number, from the
 * "app" node of the given Firebase Realtime Database, and reads and writes a last language release
 * version in the shared AppPreferences instance. Both database getters suspend and go through
 * fetchOrDefault, so a slow or failed read returns false or 0 rather than throwing a
 * DatabaseException.
 */
package app.language

import app.ai.AppPreferences
import com.google.firebase.database.DatabaseException
import com.google.firebase.database.FirebaseDatabase
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeoutOrNull

class AppRepository(
    private val firebaseDatabase: FirebaseDatabase,
) {
    companion object {
        private const val ANDROID_DURING_MAINTENANCE = "androidDuringMaintenance"
        private const val ANDROID_REQUIRED_VERSION = "androidRequiredVersion"
    }

    private val remoteConfig = AppPreferences.instance

    suspend fun isAndroidDuringMaintenance(): Boolean {
        return fetchOrDefault(ANDROID_DURING_MAINTENANCE, Boolean::class.java, false)
    }

    suspend fun getAndroidRequiredVersion(): Int {
        return fetchOrDefault(ANDROID_REQUIRED_VERSION, Int::class.java, 0)
    }

    // Reads a value under the "app" node; falls back to defaultValue on timeout, missing value or database error.
    private suspend fun <T : Any> fetchOrDefault(path: String, clazz: Class<T>, defaultValue: T): T {
        return try {
            val ref = firebaseDatabase.getReference("app").child(path)
            // The read is given 5000 ms; if it takes longer, withTimeoutOrNull returns null, so
            // snapshot is null and the elvis below returns defaultValue.
            val snapshot = withTimeoutOrNull(5000) {
                ref.get().await()
            }
            snapshot?.getValue(clazz) ?: defaultValue
        } catch (e: DatabaseException) {
            e.printStackTrace()
            defaultValue
        }
    }

    /**
     * Stored through AppPreferences, not the Firebase database, so this value is kept per
     * installation.
     */
    var lastLanguageReleaseVersion: Int
        get() = remoteConfig.getInt("last_language_release_version")
        set(value) {
            remoteConfig.putInt("last_language_release_version", value)
        }

    /**
     * A constant 1 on every read, with no backing storage.
     */
    val schemaVersion: Int get() = 1
}
