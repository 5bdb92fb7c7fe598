package app.util

import android.widget.TextView
import java.util.Locale

/**
 * Draws a text in the typeface of its language: the text locale picks the language's own glyphs
 * (e.g. Japanese rather than Chinese forms of shared characters).
 */
object LanguageFont {
    fun setFont(view: TextView, languageId: String) {
        view.textLocale = Locale.forLanguageTag(languageId)
    }
}

fun TextView.applyLanguageFont(languageId: String) = LanguageFont.setFont(this, languageId)
