/*
 * Follows a new user from the splash screen through the introduction, language and course choice,
 * the permission prompt and the sale screen to the home tab. A second test checks the language
 * release notice for a returning user. Each screen is launched from the intent the previous one
 * started. Screens started for a result hand it back through returnTo before the flow goes on.
 */
package com.evvalio.ui.introduction

import app.ai.AppPreferences
import app.res.ViewIds
import com.evvalio.Bunpo
import com.evvalio.R
import com.evvalio.TestSupport
import com.evvalio.ui.Screens.launch
import com.evvalio.ui.Screens.mainScreen
import com.evvalio.ui.Screens.next
import com.evvalio.ui.Screens.returnTo
import com.evvalio.ui.Screens.settleUntil
import com.evvalio.ui.Screens.tap
import com.evvalio.ui.Screens.texts
import com.evvalio.ui.languages.LanguageActivity
import com.evvalio.ui.main.MainActivity
import com.evvalio.ui.purchase.PurchaseActivity
import com.evvalio.ui.release.LanguageReleaseActivity
import com.evvalio.ui.splash.SplashActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A new user's way in ("Start now" to the home tab) and the notice of a new language release. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    @Test
    fun startNowLeadsThroughTheCourseChoiceToTheHomeTab() {
        // Resets both shown flags, so the permission prompt and the sale screen appear in this
        // run.
        listOf("pref_notification_permission_shown", "pref_promotional_sale_shown").forEach { AppPreferences.instance.putBoolean(it, false) }
        val intro = next(launch(SplashActivity::class.java))
        tap(intro, "Start now")
        val languages = next(intro)
        tap(languages, "Japanese")
        val courses = next(languages)
        tap(courses, "Travel")
        tap(courses, "Beginner")
        tap(courses, "Japanese Basics")
        val permission = next(courses)
        tap(permission, "Not now")
        returnTo(courses, permission)
        val sale = next(courses)
        assertEquals(PurchaseActivity::class.java, sale.javaClass)
        // The sale screen may finish by itself. Back is pressed only while it is open, because
        // returnTo requires it to be finishing.
        if (!sale.isFinishing) sale.onBackPressed()
        returnTo(courses, sale)

        val main = mainScreen(courses)
        assertEquals(ViewIds.FIRST_TAB, main.requireViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId)
        settleUntil(main) { texts(main).contains("Japanese Basics") }

        // choosing a course again goes straight home: the sale was shown once
        tap(main, "Japanese Basics")
        val again = next(main)
        tap(again, "Japanese Basics")
        assertEquals(MainActivity::class.java, next(again).javaClass)
    }

    @Test
    fun languageReleaseNoticeLeadsToTheLanguagesOnce() {
        TestSupport.storeReturningUser("ja", 1)
        // storeReturningUser set the last seen release to the current schema version. Setting it
        // to 0 makes the notice due.
        Bunpo.instance.appRepository.lastLanguageReleaseVersion = 0
        val notice = next(launch(SplashActivity::class.java))
        assertEquals(LanguageReleaseActivity::class.java, notice.javaClass)
        assertTrue(texts(notice).contains("New languages are available!"))
        tap(notice, "See the languages")
        assertEquals(LanguageActivity::class.java, next(notice).javaClass)

        // A second start goes straight to the main screen, so the notice shows only once.
        assertEquals(MainActivity::class.java, next(launch(SplashActivity::class.java)).javaClass)
    }
}
