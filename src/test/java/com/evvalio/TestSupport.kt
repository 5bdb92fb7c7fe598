package com.evvalio

import aiserver.AiServer
import app.ai.AuthClient
import com.evvalio.model.user.MyCourse
import com.evvalio.model.user.User
import com.evvalio.model.user.UserLanguage
import com.google.firebase.FirebaseApp
import com.google.firebase.database.FirebaseDatabase
import org.robolectric.shadows.ShadowLooper

/**
 * What the tests and the app host share: the AI stand-in server on the port that the surefire setting
 * "evvalio.ai.baseUrl" names, and a returning user stored the way the app stores one.
 */
object TestSupport {
    /** Robolectric loads this object once per sandbox; the server is kept in the system properties, which all share. */
    fun startAiServer() {
        // getOrPut keeps one server per JVM. A later call, even from another sandbox, finds it and
        // starts nothing.
        System.getProperties().getOrPut("evvalio.ai.server") {
            // The port is read from the base URL, so one ending in ":8080/" gives 8080. A URL
            // without a port makes toInt throw.
            val port = System.getProperty("evvalio.ai.baseUrl").substringAfterLast(':').substringBefore('/').toInt()
            // Only an AutoCloseable is kept: its class is shared by every sandbox's class loader,
            // so stopAiServer can close it from any of them.
            AutoCloseable(AiServer.start(port)::stop)
        }
    }

    /**
     * Removed before closing, so a second call does nothing and the next startAiServer starts a
     * fresh server.
     */
    fun stopAiServer() = (System.getProperties().remove("evvalio.ai.server") as AutoCloseable?)?.close()

    /** Signs up a user in the new project (or keeps the signed-in one) and stores its record with the given language and course. */
    fun storeReturningUser(languageId: String?, courseId: Int?): AuthClient.AuthUser {
        // Reuses a signed-in user, so a test that signed in earlier keeps that account.
        val user = Bunpo.instance.authClient.getCurrentUser()
            ?: Bunpo.instance.authClient.signUp("Mika", "mika@example.com", "secret12").result
        // A null course gives no courses and no active course; a null language gives an empty
        // language map.
        val language = UserLanguage(activeCourseId = courseId, courses = listOfNotNull(courseId?.let { MyCourse(courseId = it) }))
        val record = User(activeLanguageId = languageId, languages = languageId?.let { mapOf(it to language) } ?: mapOf())
        FirebaseDatabase.getInstance(FirebaseApp.getInstance("new")).getReference("usersAndroidV1").child(user.uid).setValue(record)
        // A returning user has seen the current language release.
        Bunpo.instance.appRepository.lastLanguageReleaseVersion = Bunpo.instance.appRepository.schemaVersion
        // Lets the main-looper work posted by the writes above run before the test goes on.
        ShadowLooper.idleMainLooper()
        return user
    }
}
