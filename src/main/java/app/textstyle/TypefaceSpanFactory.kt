/*
 * Wraps an already resolved Typeface in a platform TypefaceSpan for spanned text.
 */
package app.textstyle

import android.graphics.Typeface
import android.text.style.TypefaceSpan

object TypefaceSpanFactory {
    fun create(
        typeface: Typeface,
    ): TypefaceSpan {
        return TypefaceSpan(typeface)
    }
}
