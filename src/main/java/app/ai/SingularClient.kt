package app.ai

import android.content.Context
import androidx.core.os.bundleOf
import com.evvalio.model.CoursePurpose
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The attribution events (language chosen, subscription, purpose, registration). There is no
 * attribution SDK, so they go to Firebase Analytics under their own names.
 */
class SingularClient(context: Context) {
    /**
     * Uses the Analytics instance of the default Firebase app, the same one FirebaseProvider
     * exposes.
     */
    private val analytics = FirebaseAnalytics.getInstance(context)

    fun trackLanguageSelected(languageId: String) {
        analytics.logEvent("language_selected", bundleOf("language_id" to languageId))
    }

    fun trackSubscription(productId: String) {
        analytics.logEvent("subscription", bundleOf("product_id" to productId))
    }

    fun trackPurposeSelected(purpose: CoursePurpose) {
        // The bundle carries purpose.key as the purpose value.
        analytics.logEvent("purpose_selected", bundleOf("purpose" to purpose.key))
    }

    fun trackRegistrationComplete() {
        // No parameters: the event name alone marks the registration.
        analytics.logEvent("registration_complete", null)
    }
}
