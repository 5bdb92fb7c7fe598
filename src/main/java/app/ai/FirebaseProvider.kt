/*
 * Creates the two FirebaseApp objects when constructed and hands out each one's services. Auth and
 * installations are picked per call through app() by the isNewProject flag, and the two databases
 * are opened once here, one per app.
 */
package app.ai

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.installations.FirebaseInstallations

/**
 * The two Firebase projects the app works with: the default ("old") one, and the "new" one where new
 * users are made. Crash reports and analytics go to the default project.
 */
class FirebaseProvider(context: Context) {
    private val defaultApp = FirebaseApp.initializeApp(context)
    /**
     * A named second app with its own options; initializeApp throws when an app with that name
     * already exists, so only one FirebaseProvider can be built per process.
     */
    private val newApp = FirebaseApp.initializeApp(
        context,
        FirebaseOptions.Builder()
            .setApplicationId("<firebase_application_id_new>")
            .setApiKey("<firebase_api_key_new>")
            .setProjectId("<firebase_project_id_new>")
            .build(),
        NEW_APP_NAME
    )

    val defaultService: FirebaseDatabase = FirebaseDatabase.getInstance(defaultApp)
    val newService: FirebaseDatabase = FirebaseDatabase.getInstance(newApp)
    val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
    val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    /**
     * true gives the FirebaseAuth of the new app and false that of the default app; AuthClient
     * uses the same flag for every call.
     */
    fun auth(isNewProject: Boolean): FirebaseAuth = FirebaseAuth.getInstance(app(isNewProject))

    fun installations(isNewProject: Boolean): FirebaseInstallations = FirebaseInstallations.getInstance(app(isNewProject))

    private fun app(isNewProject: Boolean) = if (isNewProject) newApp else defaultApp

    companion object {
        /**
         * The name under which the second FirebaseApp is registered, apart from the default app.
         */
        const val NEW_APP_NAME = "new"
    }
}
