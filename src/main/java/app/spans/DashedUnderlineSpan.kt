/*
 * Draws a dashed underline under the characters a span covers, one laid-out line at a time, as a
 * line background. For each line it clips the span to that line and measures text widths to find
 * the underline's x range, starting either from the line's left edge or from a line centred
 * between left and right. The stroke sits a fixed distance above the line bottom. Dashes come from
 * a DashPathEffect, or are drawn as separate segments on older hardware-accelerated canvases.
 */
package app.spans

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.os.Build
import android.text.Layout
import android.text.Spanned
import android.text.TextPaint
import android.text.style.LineBackgroundSpan
import androidx.annotation.ColorInt
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

class DashedUnderlineSpan(
    @ColorInt private val color: Int,
    private val centered: Boolean,
) : LineBackgroundSpan {
    override fun drawBackground(
        canvas: Canvas,
        paint: Paint,
        left: Int,
        right: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        lineNumber: Int,
    ) {
        // A separate paint copied from the given one, so the colour, stroke and path effect set
        // below do not alter the paint passed in.
        val textPaint = TextPaint()
        if (paint is TextPaint) {
            textPaint.set(paint)
        } else {
            textPaint.set(paint)
        }

        textPaint.apply {
            color = this@DashedUnderlineSpan.color
            style = Paint.Style.STROKE
            strokeWidth = density * 2F
        }

        // Span positions can only be looked up on Spanned text; otherwise nothing is drawn.
        val spanned = text as? Spanned ?: return

        val spanStart = spanned.getSpanStart(this)
        val spanEnd = spanned.getSpanEnd(this)
        val visibleStart = max(start, spanStart)
        val visibleEnd = min(end, spanEnd)

        val isRegionVisible = visibleEnd > visibleStart
        if (!isRegionVisible) {
            return
        }

        // Centred mode takes the line's measured width, centres it on the midpoint of left and
        // right, then adds the width of the text before the visible part.
        val xStartOffset = if (centered) {
            val lineWidth = Layout.getDesiredWidth(text, start, end, textPaint)
            val lineStart = (left + right) / 2F - lineWidth / 2F
            lineStart + Layout.getDesiredWidth(text, start, visibleStart, textPaint)
        } else {
            left + Layout.getDesiredWidth(text, start, visibleStart, textPaint)
        }

        val charactersWidth = Layout.getDesiredWidth(text, visibleStart, visibleEnd, textPaint)
        val xEndOffset = xStartOffset + charactersWidth

        // Stroke width plus another 2 density units, so the line sits 4 density-scaled pixels
        // above the line bottom.
        val y = bottom.toFloat() - textPaint.strokeWidth - textPaint.density * 2F

        val dashLength = 6F * textPaint.density
        val dashGap = 3F * textPaint.density

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P && canvas.isHardwareAccelerated) { // draw the dashes as separate lines on hardware-accelerated canvases below API 28
            val xIncrement = dashLength + dashGap
            // The count rounds up so a last partial step still gets a dash, clipped to the end by
            // min; e.g. width 40 with a 9 step gives 5 dashes, the last from 36 to 40.
            val dashCount = ceil((xEndOffset - xStartOffset) / xIncrement).toInt()
            // Each dash adds four floats, x0, y, x1, y, the layout drawLines reads.
            val lines = (0 until dashCount).map { xStartOffset + it * xIncrement }.flatMap {
                listOf(it, y, min(it + dashLength, xEndOffset), y)
            }.toFloatArray()
            canvas.drawLines(lines, textPaint)
        } else {
            textPaint.pathEffect = DashPathEffect(floatArrayOf(dashLength, dashGap), 0F)
            canvas.drawLine(xStartOffset, y, xEndOffset, y, textPaint)
        }
    }

    companion object
}
