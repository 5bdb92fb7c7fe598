/*
 * Sets up the app's shared services and repositories once, when the process starts, and holds them
 * on this Application for the rest of the app to use. A single FirebaseProvider is created first.
 * Its crash, analytics and database parts feed the error reporter, the tracker and the
 * repositories. The auth client is passed into the repositories that depend on it. Once they are
 * built, the stored dark-mode choice is applied and Intercom is initialised.
 */
package com.evvalio

import android.app.Application
import app.ai.AiClient
import app.ai.AnalyticsTracker
import app.ai.SingularClient
import app.ai.AppPreferences
import app.ai.AuthClient
import app.ai.CrashReporter
import app.ai.FirebaseProvider
import app.ai.IntercomHelper
import app.language.AiRepository
import app.language.AnalyticsService
import app.language.AppRepository
import app.language.LanguageRepository
import app.language.PreferencesStore
import app.language.UserRepository
import app.util.ThemeHelper

class Bunpo : Application() {
    /**
     * Each lateinit field is assigned only in onCreate, so reading one earlier throws.
     */
    lateinit var authClient: AuthClient
    lateinit var appRepository: AppRepository
    lateinit var userRepository: UserRepository
    lateinit var languageRepository: LanguageRepository
    lateinit var aiRepository: AiRepository
    lateinit var settingRepository: PreferencesStore
    lateinit var analyticsRepository: AnalyticsService
    lateinit var errorReporter: CrashReporter

    override fun onCreate() {
        super.onCreate()
        // Assigned before any service is built, so the static reference is ready during the rest
        // of setup.
        instance = this

        val firebaseProvider = FirebaseProvider(this)
        errorReporter = CrashReporter(firebaseProvider.crashlytics)
        // Must come before UserRepository and AiRepository, which both take this client.
        authClient = AuthClient(firebaseProvider)
        val analyticsTracker = AnalyticsTracker(firebaseProvider.analytics)
        val singularClient = SingularClient(this)

        // This repository gets only the provider's newService database handle.
        appRepository = AppRepository(
            firebaseDatabase = firebaseProvider.newService
        )
        userRepository = UserRepository(firebaseProvider, authClient)
        languageRepository = LanguageRepository()
        aiRepository = AiRepository(authClient, AiClient())
        settingRepository = PreferencesStore()
        analyticsRepository = AnalyticsService(analyticsTracker, singularClient)

        // The saved flag is applied right after the repositories are built and before Intercom is
        // initialised.
        val isDarkModeEnabled = AppPreferences.instance.getBoolean("pref_dark_mode_is_enabled")
        ThemeHelper.applyDarkMode(this, isDarkModeEnabled)

        IntercomHelper.initialize(this)
    }

    companion object {
        /**
         * Throws UninitializedPropertyAccessException if read before onCreate has run.
         */
        @JvmStatic
        lateinit var instance: Bunpo
            private set
    }
}
