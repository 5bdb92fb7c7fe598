/*
 * Exercises the settings screen of a returning user. The tests cover the switches and what they
 * store, dark mode, restoring a guest's purchase, the language, search and credits rows, and the
 * intents the link rows start. openSettings walks home, profile and gear on every call, so calling
 * it twice gives a fresh screen built from stored values. openRow adds the stored user and one tap
 * on a row. checked and stored list the five switches in one order, so a single expected list
 * compares what is shown with what is stored.
 */
package com.evvalio.ui.settings

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SearchView
import app.ai.AppPreferences
import com.evvalio.Bunpo
import com.evvalio.R
import com.evvalio.TestSupport
import com.evvalio.customview.CheckableImageView
import com.evvalio.model.user.Location
import com.evvalio.model.user.Review
import com.evvalio.model.user.ReviewManager
import com.evvalio.model.user.SrsLevel
import com.evvalio.model.user.SrsQuestion
import com.evvalio.ui.Screens.app
import com.evvalio.ui.Screens.current
import com.evvalio.ui.Screens.find
import com.evvalio.ui.Screens.mainScreen
import com.evvalio.ui.Screens.next
import com.evvalio.ui.Screens.nextScreen
import com.evvalio.ui.Screens.settle
import com.evvalio.ui.Screens.started
import com.evvalio.ui.Screens.tap
import com.evvalio.ui.Screens.texts
import com.evvalio.ui.Screens.views
import com.evvalio.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The settings screen of a returning user, reached as the user does: home -> profile -> gear. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val store = Bunpo.instance.settingRepository
    /**
     * The order here is the order checked() and stored() report in, so the two must stay aligned.
     */
    private val switches = listOf("Sound effects", "Quiz audio", "Dictation quiz", "Speaking quiz", "Larger text")

    private fun openSettings(): Activity {
        val main = mainScreen()
        tap(main, R.id.profile)
        val profile = next(main)
        // This backButton id on the profile is the gear that opens settings.
        tap(profile, R.id.backButton)
        return next(profile)
    }

    /** The screen that a row of a returning user's settings opens. */
    private fun openRow(text: String): Activity {
        TestSupport.storeReturningUser("ja", 1)
        val settings = openSettings()
        tap(settings, text)
        return next(settings)
    }

    /**
     * Each switch is found by its label, and the cast fails if that view is not a CompoundButton.
     */
    private fun checked(settings: Activity) = switches.map { (find(settings, it) as CompoundButton).isChecked }

    /** What the quizzes read: sound effects, quiz audio, dictation, speaking, larger text. */
    private fun stored() = listOf(
        AppPreferences.instance.getBooleanOrDefault("pref_sound_effect", true), store.isSoundQuizAudio,
        store.isDictationQuizEnabled, store.isSpeakingQuizEnabled, store.isEnlargeFontSizeEnabled,
    )

    @Test
    fun switchesStoreWhatTheQuizzesReadAndShowItAgain() {
        TestSupport.storeReturningUser("ja", 1)
        // Four switches start on and larger text off, so one tap on each flips every value.
        listOf("pref_sound_effect", "pref_sound_quiz_audio", "pref_dictation_quiz_is_enabled", "pref_speaking_quiz_enabled")
            .forEach { AppPreferences.instance.putBoolean(it, true) }
        store.isEnlargeFontSizeEnabled = false
        val settings = openSettings()
        assertEquals(listOf(true, true, true, true, false), checked(settings))

        switches.forEach { tap(settings, it) }
        assertEquals(listOf(false, false, false, false, true), stored())
        // The second trip to settings must show the stored values rather than state kept by the
        // first screen.
        assertEquals(listOf(false, false, false, false, true), checked(openSettings()))
    }

    @Test
    fun darkModeSwitchRebuildsTheScreenInTheChosenMode() {
        // light, as the app sets it at start when the flag is off
        AppPreferences.instance.putBoolean("pref_dark_mode_is_enabled", false)
        // The night mode in effect is set to match the stored flag, so the first tap turns dark
        // on.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        TestSupport.storeReturningUser("ja", 1)
        var settings = openSettings()
        for (dark in listOf(true, false)) {
            tap(settings, "Dark mode")
            // The switch rebuilds the activity, so after each tap the current one is read instead
            // of the stale one.
            settings = current()
            assertEquals(dark, AppPreferences.instance.getBoolean("pref_dark_mode_is_enabled"))
            // uiMode masked with UI_MODE_NIGHT_MASK equals UI_MODE_NIGHT_YES only in dark mode.
            assertEquals(dark, settings.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES)
            assertEquals(dark, (find(settings, "Dark mode") as CompoundButton).isChecked)
        }
    }

    @Test
    fun restorePurchaseOfAGuestFindsNothing() {
        // a guest has no verified email, so the settings offer the restore
        AppPreferences.instance.putBoolean("pref_ispurchaseuser", false)
        // The anonymous sign-up comes before the user is stored, so the stored user is a guest.
        Bunpo.instance.authClient.signUpAnonymously()
        TestSupport.storeReturningUser("ja", 1)
        val settings = openSettings()
        tap(settings, "Restore purchase")
        assertTrue(texts(settings).containsAll(listOf("Nothing to restore", "No purchase was found for this account.")))
    }

    @Test
    fun languageRowListsTheLanguagesAndAPickOfTheSameOneGoesHome() {
        val languages = openRow("Language")
        tap(languages, "Japanese")
        // Picking the language already in use still leads back to the main screen.
        assertEquals(MainActivity::class.java.name, nextScreen(languages))
    }

    @Test
    fun searchFindsLessonsByTitleOrSubtitleAndNoneForAnUnknownWord() {
        val search = openRow("Search")
        assertTrue(texts(search).containsAll(listOf("Hello", "Good morning")))
        // The query field is looked up only after the "Search" label has been tapped.
        tap(search, "Search")
        val searchView = views(search).filterIsInstance<SearchView>().single()
        // The upper-case query still finds "Hello", so matching ignores case, while "Good morning"
        // is filtered out.
        searchView.setQuery("GREETINGS", false)
        settle()
        assertTrue(texts(search).containsAll(listOf("Hello", "Everyday greetings")))
        assertTrue("Good morning" !in texts(search))
        searchView.setQuery("zebra", false)
        settle()
        assertTrue(listOf("Hello", "Good morning").none { it in texts(search) })
    }

    @Test
    fun searchShowsTheReviewLevelOfSectionsInEveryCourse() {
        // One question in each course, at sections (1, 1, 1) and (2, 6, 7), each at a different
        // level.
        val reviewed = listOf(SrsQuestion(0, SrsLevel.ONE_DAY.key, Location(1, 1, 1)), SrsQuestion(0, SrsLevel.THREE_DAYS.key, Location(2, 6, 7)))
        TestSupport.storeReturningUser("ja", 1)
        val settings = openSettings()
        // The manager is replaced after settings has opened and before search opens, so search
        // reads the new one.
        Bunpo.instance.userRepository.setReviewManager(ReviewManager(true, listOf(Review(0, 0, reviewed))))
        tap(settings, "Search")
        val search = next(settings)
        tap(search, "Search")
        views(search).filterIsInstance<SearchView>().single().setQuery("How much", false)
        settle()
        // the second course's section shows its level: two of the six marks
        val marks = views(search).filterIsInstance<CheckableImageView>()
        assertEquals(listOf(6, 2), listOf(marks.size, marks.count { it.isChecked }))
    }

    @Test
    fun linkRowsHandOnTheirIntents() {
        // The stored user's uid is expected at the end of the report subject.
        val user = TestSupport.storeReturningUser("ja", 1)
        val settings = openSettings()
        tap(settings, "Help and FAQ")
        assertEquals("https://help.example/guides-and-faqs", started(settings).dataString)
        tap(settings, "Send feedback")
        // Feedback and report come wrapped in another intent, so the real one is read from
        // EXTRA_INTENT.
        val feedback = started(settings).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf("mailto:", "Feedback"), listOf(feedback.dataString, feedback.getStringExtra(Intent.EXTRA_SUBJECT)))
        tap(settings, "Report a problem")
        val report = started(settings).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(report.getStringExtra(Intent.EXTRA_SUBJECT)!!.endsWith("app 2.11.0, user ${user.uid})"))
        tap(settings, "Share the app")
        val share = started(settings)
        assertEquals(listOf(Intent.ACTION_SEND, app.getString(R.string.share_app_text)), listOf(share.action, share.getStringExtra(Intent.EXTRA_TEXT)))
    }

    @Test
    fun creditsListTheAppsLibrariesAndEachShowsItsLicence() {
        val credits = openRow("Credits")
        tap(credits, "Open source licenses")
        // Tapping "Activity" in the licence list shows that library's licence text.
        val licences = next(credits)
        // the build's list starts with androidx.activity
        tap(licences, "Activity")
        assertTrue(texts(licences).any { it.startsWith("The Apache Software License, Version 2.0\n\nhttps://") })
    }
}
