/*
 * Turns text wrapped in double underscores into underlined text and removes the markers, so "a
 * __b__ c" becomes "a b c" with b underlined.
 */
package app.spans

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.UnderlineSpan

class UnderlineMarkSpan : UnderlineSpan() {
    companion object {
        fun apply(text: SpannableStringBuilder) {
            text.applyMarkedSpans("__", Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) {
                UnderlineMarkSpan()
            }
        }
    }
}
