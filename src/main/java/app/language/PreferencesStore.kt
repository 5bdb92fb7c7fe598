/*
 * Exposes user settings as Kotlin properties over the shared AppPreferences instance, each tied to
 * one fixed key and a default returned while that key is unset. Some properties are read-only here
 * and others also write their value back to the same key.
 */
package app.language

import app.ai.AppPreferences

class PreferencesStore {
    private val prefs = AppPreferences.instance

    /**
     * Defaults to true when the key has never been stored; this class never writes this key.
     */
    val isSoundQuizAudio: Boolean get() = prefs.getBooleanOrDefault("pref_sound_quiz_audio", true)

    var isDictationQuizEnabled: Boolean
        get() = prefs.getBooleanOrDefault("pref_dictation_quiz_is_enabled", true)
        set(value) = prefs.putBoolean("pref_dictation_quiz_is_enabled", value)

    var isEnlargeFontSizeEnabled: Boolean
        get() = prefs.getBooleanOrDefault("pref_enlargeFontSizeIsEnable", false)
        set(value) = prefs.putBoolean("pref_enlargeFontSizeIsEnable", value)

    val isSnapOnStartup: Boolean get() = prefs.getBooleanOrDefault("pref_snap_on_startup", false)

    var isHuriganaEnabled: Boolean
        get() = prefs.getBooleanOrDefault("pref_user_ishurigana", true)
        set(value) {
            prefs.putBoolean("pref_user_ishurigana", value)
        }

    var isSpeakingQuizEnabled: Boolean
        get() = prefs.getBooleanOrDefault("pref_speaking_quiz_enabled", true)
        set(value) {
            prefs.putBoolean("pref_speaking_quiz_enabled", value)
        }

    /**
     * Depends only on whether the key exists, not on its stored value, so it is true until
     * isSpeakingQuizEnabled has been set once, even though that getter reports true meanwhile.
     */
    val isSpeakingQuizOff: Boolean get() = !prefs.hasKey("pref_speaking_quiz_enabled")
}
