/*
 * Tests where the splash and main screens send the user. A fresh install goes to the introduction
 * and a returning user to the home tab. An extra can pick the tab, and the chosen tab survives a
 * recreate. Maintenance or a required update shows a dialog. Stored state can lead to auth, the
 * introduction, the release screen, or the language and course pickers. Remote flags are written
 * under the "app" node of the Firebase app named "new" before the splash launches, and nextScreen
 * gives the class name of the screen started next.
 */
package com.evvalio.ui.splash

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.ai.AppPreferences
import app.res.ViewIds
import com.evvalio.Bunpo
import com.evvalio.R
import com.evvalio.TestSupport
import com.evvalio.ui.Screens.app
import com.evvalio.ui.Screens.current
import com.evvalio.ui.Screens.launch
import com.evvalio.ui.Screens.mainScreen
import com.evvalio.ui.Screens.nextScreen
import com.evvalio.ui.Screens.settle
import com.evvalio.ui.Screens.settleUntil
import com.evvalio.ui.Screens.tap
import com.evvalio.ui.Screens.texts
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StartRoutingTest {
    /**
     * A getter, so each test writes to the database of the current Firebase app.
     */
    private val appNode get() = FirebaseDatabase.getInstance(FirebaseApp.getInstance("new")).getReference("app")

    @Test
    fun freshInstallOpensTheIntroduction() {
        assertEquals(IntroductionActivity::class.java.name, nextScreen(launch(SplashActivity::class.java)))
    }

    @Test
    fun returningUserReachesTheMainScreenOnTheHomeTab() {
        TestSupport.storeReturningUser("ja", 1)
        val main = mainScreen()

        assertEquals(ViewIds.FIRST_TAB, main.requireViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId)
        // The wait is for the course title, since the home content fills in after the screen
        // opens.
        settleUntil(main) { texts(main).contains("Japanese Basics") }
    }

    @Test
    fun tabExtraOpensThatTab() {
        TestSupport.storeReturningUser("ja", 1)
        // createIntentForTab with 1 selects SECOND_TAB, so tab numbers count from zero.
        val main = mainScreen(launch(SplashActivity::class.java, SplashActivity.createIntentForTab(app, 1)))
        assertEquals(ViewIds.SECOND_TAB, main.requireViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId)
    }

    @Test
    fun rebuiltMainScreenKeepsTheChosenTab() {
        TestSupport.storeReturningUser("ja", 1)
        // recreate() replaces the activity, so current() picks up the new one after settle().
        mainScreen().let { tap(it, ViewIds.SECOND_TAB); it.recreate() }
        settle()
        val main = current() as MainActivity
        // The tab is read only once the rebuilt screen's content is visible.
        settleUntil(main) { main.requireViewById<View>(R.id.content).visibility == View.VISIBLE }
        assertEquals(ViewIds.SECOND_TAB, main.requireViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId)
    }

    @Test
    fun maintenanceShowsItsDialogAndGoesNowhere() {
        appNode.child("androidDuringMaintenance").setValue(true)
        // The flag is set before the launch because the splash reads it at start.
        val splash = launch(SplashActivity::class.java)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.maintenance_title), dialogTitle())
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun requiredUpdateShowsTheStoreDialog() {
        appNode.child("androidRequiredVersion").setValue(121)
        launch(SplashActivity::class.java)
        // Only the dialog title is checked here, not where its button leads.
        assertEquals(app.getString(R.string.update_title), dialogTitle())
    }

    @Test
    fun returningUserRoutesByPreferenceDeviceAndRelease() {
        // One stored user takes three routes in turn, each step undoing the condition before it so
        // only one applies: forced auth, then a changed device id, then the last release version
        // set to 0.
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
        // With no language the main screen opens the language list; with course 99, which the
        // language lacks, it opens the course list.
        assertEquals(LanguageActivity::class.java.name, nextScreen(launch(MainActivity::class.java)))

        TestSupport.storeReturningUser("ja", 99)
        assertEquals(CoursesActivity::class.java.name, nextScreen(launch(MainActivity::class.java)))
    }

    private fun dialogTitle() =
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text.toString()
}
