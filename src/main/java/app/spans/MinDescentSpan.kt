/*
 * Makes each line of a paragraph reserve at least 6 density-scaled pixels below the paint's own
 * descent by deepening the line's descent in chooseHeight; apply covers the whole text with one
 * paragraph span.
 */
package app.spans

import android.graphics.Paint
import android.text.Spannable
import android.text.TextPaint
import android.text.style.LineHeightSpan
import kotlin.math.max
import kotlin.math.roundToInt

class MinDescentSpan : LineHeightSpan.WithDensity {
    /**
     * Leaves the metrics unchanged; only the overload that also receives a TextPaint adjusts them.
     */
    override fun chooseHeight(
        text: CharSequence,
        start: Int,
        end: Int,
        spanstartv: Int,
        v: Int,
        fm: Paint.FontMetricsInt,
    ) = Unit

    override fun chooseHeight(
        text: CharSequence,
        start: Int,
        end: Int,
        spanstartv: Int,
        v: Int,
        fm: Paint.FontMetricsInt,
        paint: TextPaint,
    ) {
        val metrics = paint.fontMetricsInt
        // E.g. a descent of 10 at density 2 gives 22; a line whose descent is already deeper keeps
        // it.
        val minDescent = (metrics.descent + paint.density * 6F).roundToInt()
        fm.descent = max(minDescent, fm.descent)
    }

    companion object {
        fun apply(text: Spannable) {
            text.setSpan(MinDescentSpan(), 0, text.length, Spannable.SPAN_PARAGRAPH)
        }
    }
}
