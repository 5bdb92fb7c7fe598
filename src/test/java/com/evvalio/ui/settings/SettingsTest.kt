package com.evvalio.ui.settings

import android.app.Activity
import android.content.res.Configuration
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatDelegate
import app.ai.AppPreferences
import com.evvalio.Bunpo
import com.evvalio.R
import com.evvalio.TestSupport
import com.evvalio.ui.Screens.current
import com.evvalio.ui.Screens.find
import com.evvalio.ui.Screens.mainScreen
import com.evvalio.ui.Screens.next
import com.evvalio.ui.Screens.tap
import com.evvalio.ui.Screens.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The settings screen of a returning user, reached as the user does: home -> profile -> gear. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val store = Bunpo.instance.settingRepository
    private val switches = listOf("Sound effects", "Quiz audio", "Dictation quiz", "Speaking quiz", "Larger text")

    private fun openSettings(): Activity {
        val main = mainScreen()
        tap(main, R.id.profile)
        val profile = next(main)
        tap(profile, R.id.backButton)
        return next(profile)
    }

    private fun checked(settings: Activity) = switches.map { (find(settings, it) as CompoundButton).isChecked }

    /** What the quizzes read: sound effects, quiz audio, dictation, speaking, larger text. */
    private fun stored() = listOf(
        AppPreferences.instance.getBooleanOrDefault("pref_sound_effect", true), store.isSoundQuizAudio,
        store.isDictationQuizEnabled, store.isSpeakingQuizEnabled, store.isEnlargeFontSizeEnabled,
    )

    @Test
    fun switchesStoreWhatTheQuizzesReadAndShowItAgain() {
        TestSupport.storeReturningUser("ja", 1)
        listOf("pref_sound_effect", "pref_sound_quiz_audio", "pref_dictation_quiz_is_enabled", "pref_speaking_quiz_enabled")
            .forEach { AppPreferences.instance.putBoolean(it, true) }
        store.isEnlargeFontSizeEnabled = false
        val settings = openSettings()
        assertEquals(listOf(true, true, true, true, false), checked(settings))

        switches.forEach { tap(settings, it) }
        assertEquals(listOf(false, false, false, false, true), stored())
        assertEquals(listOf(false, false, false, false, true), checked(openSettings()))
    }

    @Test
    fun darkModeSwitchRebuildsTheScreenInTheChosenMode() {
        // light, as the app sets it at start when the flag is off
        AppPreferences.instance.putBoolean("pref_dark_mode_is_enabled", false)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        TestSupport.storeReturningUser("ja", 1)
        var settings = openSettings()
        for (dark in listOf(true, false)) {
            tap(settings, "Dark mode")
            settings = current()
            assertEquals(dark, AppPreferences.instance.getBoolean("pref_dark_mode_is_enabled"))
            assertEquals(dark, settings.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES)
            assertEquals(dark, (find(settings, "Dark mode") as CompoundButton).isChecked)
        }
    }

    @Test
    fun restorePurchaseOfAGuestFindsNothing() {
        // a guest has no verified email, so the settings offer the restore
        AppPreferences.instance.putBoolean("pref_ispurchaseuser", false)
        Bunpo.instance.authClient.signUpAnonymously()
        TestSupport.storeReturningUser("ja", 1)
        val settings = openSettings()
        tap(settings, "Restore purchase")
        assertTrue(texts(settings).containsAll(listOf("Nothing to restore", "No purchase was found for this account.")))
    }
}
