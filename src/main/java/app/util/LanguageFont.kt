package app.util

import android.widget.TextView
import java.util.Locale

/**
 * Sets up a text view for the language it shows: the text locale picks the glyphs of that
 * language, e.g. the Japanese rather than the Chinese forms of shared Han characters.
 */
object LanguageFont {
    fun apply(view: TextView, languageId: String) {
        view.textLocale = Locale.forLanguageTag(languageId)
    }
}
