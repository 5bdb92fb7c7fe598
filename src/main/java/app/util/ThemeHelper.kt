package app.util

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate

object ThemeHelper {
    /**
     * Sets the night mode for the whole app; screens created afterwards follow it.
     */
    fun applyDarkMode(context: Context, enabled: Boolean) {
        // Not stored. The mode is process-wide, so it must be set again on each start.
        AppCompatDelegate.setDefaultNightMode(
            if (enabled) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        )
    }
}
