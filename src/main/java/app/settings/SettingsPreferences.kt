package app.settings

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import app.ai.AppPreferences
import app.language.PreferencesStore
import app.util.ThemeHelper
import com.evvalio.domain.Appearance

// Settings of the general and appearance screens that PreferencesStore has no member for; they are
// kept in the same preferences file, unset reads as off.

private val prefs get() = AppPreferences.instance

/**
 * These switches share the preferences file with PreferencesStore. Their keys must not clash with
 * its keys.
 */
fun PreferencesStore.isShuffleEnabled(): Boolean = prefs.getBoolean("pref_shuffle_enabled")

fun PreferencesStore.setShuffleEnabled(enabled: Boolean) = prefs.putBoolean("pref_shuffle_enabled", enabled)

fun PreferencesStore.isReviewEnabled(): Boolean = prefs.getBoolean("pref_review_enabled")

fun PreferencesStore.setReviewEnabled(enabled: Boolean) = prefs.putBoolean("pref_review_enabled", enabled)

fun PreferencesStore.isAutoAdvanceEnabled(): Boolean = prefs.getBoolean("pref_auto_advance_enabled")

fun PreferencesStore.setAutoAdvanceEnabled(enabled: Boolean) = prefs.putBoolean("pref_auto_advance_enabled", enabled)

/**
 * The chosen appearance; before any choice it follows the dark mode flag that the app applies at
 * start.
 */
fun PreferencesStore.getAppearance(): Appearance =
    prefs.preferences.getString("pref_appearance", null)?.let { Appearance.forKeyOrNull(it) }
        ?: if (prefs.getBoolean("pref_dark_mode_is_enabled")) Appearance.DARK else Appearance.LIGHT

/**
 * Writes only the choice. storeAppearance writes the dark mode flag. When forKeyOrNull gives null
 * for a stored key, getAppearance falls back to that flag.
 */
fun PreferencesStore.setAppearance(appearance: Appearance) =
    prefs.preferences.edit().putString("pref_appearance", appearance.key).apply()

/**
 * Keeps the dark mode flag, which the app applies at start, in step with the appearance.
 */
fun PreferencesStore.storeAppearance(appearance: Appearance) =
    prefs.putBoolean("pref_dark_mode_is_enabled", appearance == Appearance.DARK)

/**
 * Sets the night mode for the whole app; the system default follows the device setting.
 */
fun ThemeHelper.applyAppearance(context: Context, appearance: Appearance) {
    // SYSTEM_DEFAULT has no on or off for applyDarkMode, so it sets follow-system here. Every
    // other value is dark only when DARK.
    when (appearance) {
        Appearance.SYSTEM_DEFAULT -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        else -> applyDarkMode(context, appearance == Appearance.DARK)
    }
}
