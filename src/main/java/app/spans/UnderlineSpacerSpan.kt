/*
 * Replaces runs of three or more underscores with a fixed-width blank drawn as one coloured line.
 * getSize reserves the width in density-scaled pixels. draw places a 2-density stroke near the
 * bottom of the line inside that width, leaving the underscores themselves undrawn.
 */
package app.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ReplacementSpan
import androidx.annotation.ColorInt
import kotlin.math.roundToInt

class UnderlineSpacerSpan(
    @ColorInt private val color: Int,
    private val width: Int,
) : ReplacementSpan() {
    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
        val textPaint = TextPaint(paint)
        if (paint is TextPaint) {
            textPaint.set(paint)
        }

        textPaint.apply {
            color = this@UnderlineSpacerSpan.color
            strokeWidth = density * 2F
        }

        // Both the padding and the width are given in density units and scaled to pixels here.
        val paddingX = 4 * textPaint.density
        val width = width * textPaint.density
        val lineY = bottom.toFloat() - textPaint.strokeWidth - textPaint.density * 2F

        // The line starts paddingX in and ends twice paddingX before the right edge; e.g. width 80
        // at density 1 runs from x + 4 to x + 72.
        canvas.drawLine(x + paddingX, lineY, x + width - paddingX * 2, lineY, textPaint)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?,
    ): Int {
        // Without a TextPaint the density counts as 1, so a width of 80 reserves 80 pixels.
        val density = if (paint is TextPaint) paint.density else 1F
        return (width * density).roundToInt()
    }

    companion object {
        fun applyToBlanks(
            text: Spannable,
            @ColorInt color: Int,
            width: Int = 80,
        ) {
            // Matches are greedy, so five underscores become one span over all five; the matches
            // are set from the last one back to the first.
            Regex("_{3,}").findAll(text).toList().reversed().forEach {
                val range = it.range
                val span = UnderlineSpacerSpan(color, width)
                text.setSpan(span, range.first, range.last + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
}
