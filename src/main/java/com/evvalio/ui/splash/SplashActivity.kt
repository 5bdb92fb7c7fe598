/*
 * Decides which screen follows app launch, keeping the system splash screen up while a coroutine
 * runs startup checks in a fixed order. The minimum-version check and the remote maintenance check
 * start together but are awaited in that order. After both pass, language headers load and the
 * signed-in user is routed to the introduction, authentication, language-release or main screen.
 * The shared state is the pair lastLanguageReleaseVersion and schemaVersion on the app repository:
 * it is written when the user has no account or sees the release screen, and compared on later
 * launches.
 */
package com.evvalio.ui.splash

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import com.evvalio.Bunpo
import com.evvalio.ui.auth.AuthActivity
import com.evvalio.ui.introduction.IntroductionActivity
import com.evvalio.ui.main.MainActivity
import com.evvalio.ui.release.LanguageReleaseActivity
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.ktx.requestAppUpdateInfo
import app.ai.AppPreferences
import app.ai.AuthClient
import app.language.AppRepository
import app.language.LanguageRepository
import app.language.UserRepository
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import app.res.AnimRes
import app.res.AppStrings
import res.AppStyles

/**
 * SplashActivity handles the application's startup logic, redirection flow,
 * and version checking.
 */
@SuppressLint("CustomSplashScreen")
class SplashActivity : AppCompatActivity() {

    /**
     * All four dependencies are read from Bunpo.instance when the activity is constructed.
     * updateChecker also serves the maintenance check and version bookkeeping, maintenanceChecker
     * loads language headers, and deviceIdProvider supplies the stored device ID.
     */
    private val authClient: AuthClient = Bunpo.instance.authClient
    private val updateChecker: AppRepository = Bunpo.instance.appRepository
    private val maintenanceChecker: LanguageRepository = Bunpo.instance.languageRepository
    private val deviceIdProvider: UserRepository = Bunpo.instance.userRepository

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, SplashActivity::class.java).apply {
                // NEW_TASK together with CLEAR_TASK makes the splash the root of a fresh task, so
                // the whole routing sequence runs again.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        }

        fun createIntentForTab(context: Context, tabIndex: Int): Intent {
            return Intent(context, SplashActivity::class.java).apply {
                // openMain reads this "main_tab" value back and passes it on to MainActivity.
                putExtra("main_tab", tabIndex)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Install the system splash screen
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)

        // Keep the system splash screen on screen
        splashScreen.setKeepOnScreenCondition { true }

        lifecycleScope.launch {
            // Start independent checks in parallel
            val appUpdateNeededDeferred = async { isAppUpdateRequired() }
            // Both requests are in flight before either is awaited. The app-update result takes
            // priority because it is awaited first. If it returns true, the maintenance result is
            // never read.
            val maintenanceModeDeferred = async { isUpdateRequiredRemote() }

            // Check 1: App update
            if (appUpdateNeededDeferred.await()) {
                startAppUpdate()
                return@launch
            }

            // Check 2: Remote maintenance
            if (maintenanceModeDeferred.await()) {
                showForcedUpdateDialog()
                return@launch
            }

            // Runs only after both blocking checks pass, and before any user-based routing.
            maintenanceChecker.loadLanguageHeaders(this@SplashActivity)

            val currentUser = authClient.getCurrentUser()

            if (currentUser == null) {
                // Recording the current schema here means a user who has no account is not shown
                // the language release screen on a later launch.
                recordUpdateVersion()
                openIntroduction()
                return@launch
            }

            // Check 3: Force Authentication logic
            val userAskForceAuth = AppPreferences.instance.getBoolean("pref_useraskforceauth")
            if (userAskForceAuth) {
                openAuth()
                return@launch
            }

            // Check 4: Device ID verification
            if (!verifyDeviceId(currentUser)) {
                openIntroduction()
                return@launch
            }

            // Final checks: Local Language Update vs Version
            if (isVersionOutdated()) {
                recordUpdateVersion()
                openLanguageRelease()
                return@launch
            }

            openMain()
        }
    }

    private fun recordUpdateVersion() {
        updateChecker.lastLanguageReleaseVersion = updateChecker.schemaVersion
    }

    private fun isVersionOutdated(): Boolean {
        return updateChecker.lastLanguageReleaseVersion < updateChecker.schemaVersion
    }

    private suspend fun isUpdateRequiredRemote(): Boolean {
        return updateChecker.isAndroidDuringMaintenance()
    }

    private suspend fun isAppUpdateRequired(): Boolean {
        // The running version is fixed at 120. A remote requirement of 121 returns true, while 120
        // or lower returns false.
        val current = 120
        val required = updateChecker.getAndroidRequiredVersion()
        return current < required
    }

    private suspend fun startAppUpdate() {
        val activity = this
        val appUpdateManager = AppUpdateManagerFactory.create(activity)
        try {
            val appUpdateInfo = appUpdateManager.requestAppUpdateInfo()
            val isUpdateAvailable = appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
            val isImmediateAllowed = appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)

            // Only an available update that allows the IMMEDIATE type starts the in-app flow.
            // Every other outcome, including a thrown exception, falls back to the store dialog.
            if (isUpdateAvailable && isImmediateAllowed) {
                appUpdateManager.startUpdateFlow(
                    appUpdateInfo,
                    activity,
                    AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE)
                ).await().let { result ->
                    if (result == 1) {
                        Toast.makeText(activity, AppStrings.updateFailed, Toast.LENGTH_SHORT).show()
                    }
                    if (result != Activity.RESULT_OK) {
                        finish()
                    }
                }
            } else {
                showStoreRedirectDialog()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showStoreRedirectDialog()
        }
    }

    private suspend fun verifyDeviceId(user: AuthClient.AuthUser): Boolean {
        // Fetch the stored device ID
        val uid = deviceIdProvider.observeDeviceId().await().orElse(null)

        // If no device ID is stored, the user passes this check.
        if (uid.isNullOrEmpty()) {
            // No stored device ID: nothing to compare against
            return true
        }

        // Otherwise, compare with the device ID reported by the auth client
        val installationId = authClient.getDeviceId(user.isNewProject).await()
        // Any difference from the auth client's installation ID sends the user back to the
        // introduction.
        return uid == installationId
    }

    private fun openAuth() {
        startActivity(AuthActivity.createIntent(this, true, true))
        overridePendingTransition(AnimRes.enter, AnimRes.exit)
        finish()
    }

    private fun openIntroduction() {
        startActivity(IntroductionActivity.createIntent(this))
        finish()
    }

    private fun openLanguageRelease() {
        startActivity(LanguageReleaseActivity.createIntent(this))
        finish()
    }

    private fun openMain() {
        // Falls back to -1 when the activity was started without the "main_tab" extra.
        val tab = intent?.getIntExtra("main_tab", -1) ?: -1
        startActivity(MainActivity.createIntent(this, tab))
        finish()
    }

    private fun openPlayStore() {
        val appPackageName = "com.evvalio"
        try {
            // The market: scheme needs an app that can handle it. Without one,
            // ActivityNotFoundException is caught and a toast is shown instead.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName"))
            startActivity(intent)
        } catch (anfe: ActivityNotFoundException) {
            Toast.makeText(this, "Application Not Found", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The dialog cannot be cancelled, and both the OK button and dismissal finish the activity.
     * While maintenance is on, launch therefore leads nowhere else.
     */
    private fun showForcedUpdateDialog() {
        AlertDialog.Builder(this, AppStyles.alertDialog)
            .setTitle(AppStrings.maintenanceTitle)
            .setMessage(AppStrings.maintenanceMessage)
            .setPositiveButton(AppStrings.ok) { _, _ ->
                finish()
            }
            .setOnDismissListener {
                finish()
            }
            .setCancelable(false)
            .show()
    }

    private fun showStoreRedirectDialog() {
        AlertDialog.Builder(this, AppStyles.alertDialog)
            .setTitle(AppStrings.updateTitle)
            .setMessage(AppStrings.updateMessage)
            .setPositiveButton(AppStrings.updateButton) { _, _ ->
                openPlayStore()
                // Finishes right after handing off to the store, so returning to the app starts
                // the launch sequence again through a new launch.
                finish()
            }
            .setOnDismissListener {
                finish()
            }
            .setCancelable(false)
            .show()
    }
}
