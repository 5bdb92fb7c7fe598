package com.evvalio.ui.splash

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.ai.AppPreferences
import app.res.ViewIds
import com.evvalio.Bunpo
import com.evvalio.R
import com.evvalio.TestSupport
import com.evvalio.ui.auth.AuthActivity
import com.evvalio.ui.courses.CoursesActivity
import com.evvalio.ui.introduction.IntroductionActivity
import com.evvalio.ui.languages.LanguageActivity
import com.evvalio.ui.main.MainActivity
import com.evvalio.ui.release.LanguageReleaseActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.FirebaseApp
import com.google.firebase.database.FirebaseDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class StartRoutingTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val appNode get() = FirebaseDatabase.getInstance(FirebaseApp.getInstance("new")).getReference("app")

    private fun <T : Activity> launch(type: Class<T>, intent: Intent = Intent(app, type)): T =
        Robolectric.buildActivity(type, intent).setup().get().also { settle() }

    private fun settle() = repeat(20) {
        ShadowLooper.idleMainLooper()
        Thread.sleep(20)
    }

    private fun nextScreen(activity: Activity) = shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun freshInstallOpensTheIntroduction() {
        assertEquals(IntroductionActivity::class.java.name, nextScreen(launch(SplashActivity::class.java)))
    }

    @Test
    fun returningUserReachesTheMainScreenOnTheHomeTab() {
        TestSupport.storeReturningUser("ja", 1)
        val started = shadowOf(launch(SplashActivity::class.java)).nextStartedActivity
        val main = launch(MainActivity::class.java, started)

        assertEquals(ViewIds.FIRST_TAB, main.requireViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId)
        assertTrue(texts(main).contains("Japanese Basics"))
    }

    @Test
    fun tabExtraOpensThatTab() {
        TestSupport.storeReturningUser("ja", 1)
        val started = shadowOf(launch(SplashActivity::class.java, SplashActivity.createIntentForTab(app, 1))).nextStartedActivity
        val main = launch(MainActivity::class.java, started)
        assertEquals(ViewIds.SECOND_TAB, main.requireViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId)
    }

    @Test
    fun maintenanceShowsItsDialogAndGoesNowhere() {
        appNode.child("androidDuringMaintenance").setValue(true)
        val splash = launch(SplashActivity::class.java)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.maintenance_title), dialogTitle())
        assertNull(nextScreen(splash))
    }

    @Test
    fun requiredUpdateShowsTheStoreDialog() {
        appNode.child("androidRequiredVersion").setValue(121)
        launch(SplashActivity::class.java)
        assertEquals(app.getString(R.string.update_title), dialogTitle())
    }

    @Test
    fun returningUserRoutesByPreferenceDeviceAndRelease() {
        TestSupport.storeReturningUser("ja", 1)
        AppPreferences.instance.putBoolean("pref_useraskforceauth", true)
        assertEquals(AuthActivity::class.java.name, nextScreen(launch(SplashActivity::class.java)))

        AppPreferences.instance.putBoolean("pref_useraskforceauth", false)
        Bunpo.instance.userRepository.setDeviceId("another-device")
        assertEquals(IntroductionActivity::class.java.name, nextScreen(launch(SplashActivity::class.java)))

        Bunpo.instance.userRepository.setDeviceId("")
        Bunpo.instance.appRepository.lastLanguageReleaseVersion = 0
        assertEquals(LanguageReleaseActivity::class.java.name, nextScreen(launch(SplashActivity::class.java)))
    }

    @Test
    fun mainScreenSendsAUserWithoutLanguageOrCourseToChooseOne() {
        // the splash screen has loaded the language headers before the main screen opens
        runBlocking { Bunpo.instance.languageRepository.loadLanguageHeaders(app) }
        TestSupport.storeReturningUser(null, null)
        assertEquals(LanguageActivity::class.java.name, nextScreen(launch(MainActivity::class.java)))

        TestSupport.storeReturningUser("ja", 99)
        assertEquals(CoursesActivity::class.java.name, nextScreen(launch(MainActivity::class.java)))
    }

    private fun dialogTitle() =
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text.toString()

    private fun texts(activity: Activity): List<String> {
        return generateSequence(listOf(activity.window.decorView)) { level ->
            level.flatMap { view -> (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).map(group::getChildAt) }.orEmpty() }
                .takeIf { it.isNotEmpty() }
        }.flatten().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }.toList()
    }
}
