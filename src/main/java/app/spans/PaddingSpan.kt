/*
 * Gives every line of a paragraph a height of at least 1.8 times the text size by enlarging its
 * font metrics in chooseHeight. The extra height goes either all above the text or split evenly
 * above and below, depending on expandAbove; apply attaches one paragraph span over the whole
 * text.
 */
package app.spans

import android.graphics.Paint
import android.text.Spannable
import android.text.TextPaint
import android.text.style.LineHeightSpan
import kotlin.math.roundToInt

class PaddingSpan(private val expandAbove: Boolean) : LineHeightSpan.WithDensity {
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
        val defaultHeight = fm.descent - fm.ascent
        // E.g. text size 20 gives a target of 36; with ascent -19 and descent 5 the default height
        // 24 leaves 12 missing.
        val maxHeight = paint.textSize + paint.textSize * 0.8F

        val missingHeight = (maxHeight - defaultHeight).roundToInt()
        if (missingHeight <= 0) {
            return
        }

        // Top and ascent move up by the full amount while bottom and descent stay put.
        if (expandAbove) {
            fm.top -= missingHeight
            fm.ascent -= missingHeight
        } else {
            // Each side gets half, rounded; 12 gives 6 each way, while 5 gives 3 each way, so the
            // line grows by 6.
            val perDirection = (missingHeight / 2F).roundToInt()
            fm.top -= perDirection
            fm.bottom += perDirection
            fm.ascent -= perDirection
            fm.descent += perDirection
        }
    }

    companion object {
        fun apply(
            text: Spannable,
            expandAbove: Boolean = true,
        ) {
            text.setSpan(PaddingSpan(expandAbove), 0, text.length, Spannable.SPAN_PARAGRAPH)
        }
    }
}
