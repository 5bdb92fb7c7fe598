package app.util

import android.widget.TextView
import java.util.Locale

/**
 * Per-language text setup: the view's text locale is set to the course language, so that the font
 * fallback picks that language's glyphs (for example Japanese rather than Chinese forms of the
 * same Han characters).
 */
object LanguageFont {
    fun applyFont(textView: TextView, languageId: String) {
        // Ill-formed subtags are dropped and do not throw. For example, "ja" gives the Japanese
        // locale.
        textView.textLocale = Locale.forLanguageTag(languageId)
    }
}
