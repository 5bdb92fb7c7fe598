/*
 * Gives text a bold style: apply passes the "*" marker to the builder's applyMarkedSpans, with a
 * factory creating a new BoldSpan each call.
 */
package app.spans

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan

class BoldSpan : StyleSpan(Typeface.BOLD) {
    companion object {
        fun apply(builder: SpannableStringBuilder): Unit =
            builder.applyMarkedSpans(marker = "*", Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) { BoldSpan() }
    }
}
