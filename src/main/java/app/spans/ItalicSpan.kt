/*
 * Gives text an italic style: apply passes the "_" marker to the builder's applyMarkedSpans, with
 * a factory creating a new ItalicSpan each call.
 */
package app.spans

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan

class ItalicSpan : StyleSpan(Typeface.ITALIC) {
    companion object {
        fun apply(builder: SpannableStringBuilder): Unit =
            builder.applyMarkedSpans(marker = "_", Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) { ItalicSpan() }
    }
}
