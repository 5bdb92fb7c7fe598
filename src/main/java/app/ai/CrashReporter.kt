package app.ai

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Sends handled errors to Crashlytics. The store and Play services versions go along as custom keys,
 * "unknown" when the app is not installed.
 */
class CrashReporter(private val crashlytics: FirebaseCrashlytics) {

    /**
     * Recorded as a non-fatal event, and the app keeps running.
     */
    fun recordException(e: Throwable) {
        crashlytics.recordException(e)
    }

    /**
     * A null version is sent as "unknown", so the key is present in every report.
     */
    fun setPlayStoreVersion(version: String?) {
        crashlytics.setCustomKey("play_store_version", version ?: "unknown")
    }

    fun setPlayServicesVersion(version: String?) {
        crashlytics.setCustomKey("play_services_version", version ?: "unknown")
    }
}
