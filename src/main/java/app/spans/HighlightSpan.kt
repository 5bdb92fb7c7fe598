/*
 * Adds background highlights in two colours: applyHighlights runs the builder's applyMarkedSpans
 * first for the "#" marker with the primary highlight colour, then for "%" with the secondary
 * colour, creating a new HighlightSpan for each span.
 */
package app.spans

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.BackgroundColorSpan
import androidx.annotation.ColorInt
import app.res.ColorRes

class HighlightSpan(@ColorInt color: Int) : BackgroundColorSpan(color) {
    companion object {
        fun applyHighlights(builder: SpannableStringBuilder, context: Context) {
            builder.applyMarkedSpans(marker = "#", Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) {
                HighlightSpan(context.getColor(ColorRes.highlight_primary))
            }

            builder.applyMarkedSpans(marker = "%", Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) {
                HighlightSpan(context.getColor(ColorRes.highlight_secondary))
            }
        }
    }
}
