package app.ai

import android.app.Application
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.identity.Registration

/**
 * The support messenger: set up once at app start, then logged in and out with the user.
 */
object IntercomHelper {

    /**
     * Must run before login or logout, since both go through Intercom.client().
     */
    fun initialize(app: Application) {
        Intercom.initialize(app, "<intercom_api_key>", "<intercom_app_id>")
    }

    /**
     * An anonymous user has no email, so only the uid is sent.
     */
    fun login(user: AuthClient.AuthUser) {
        val registration = Registration.create().withUserId(user.uid)
        user.email?.let { registration.withEmail(it) }
        Intercom.client().loginIdentifiedUser(registration)
    }

    /**
     * Ends the messenger session for the current user.
     */
    fun logout() {
        Intercom.client().logout()
    }
}
