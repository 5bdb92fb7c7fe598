/*
 * Draws small ruby text above a run of base text. applyRuby turns {base|ruby} markup into plain
 * base text, optionally carrying a RubySpan. getSize stores both widths in fields that draw then
 * reads, so getSize must run first. The span is as wide as the wider text, and the narrower text
 * is spread out to fill it.
 */
package app.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ReplacementSpan
import kotlin.math.ceil
import kotlin.math.max

class RubySpan(val ruby: String) : ReplacementSpan() {
    /**
     * Both widths stay 0 until getSize measures a non-empty range.
     */
    var baseWidth = 0f
    var rubyWidth = 0f

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        if (text.isNullOrEmpty() || end <= start) {
            return
        }
        var newX = 0f
        if (rubyWidth <= baseWidth) {
            canvas.drawText(text, start, end, x, y.toFloat(), paint)
        } else {
            // Spread the base characters so they span the wider ruby text
            val step = (rubyWidth - baseWidth) / (end - start)
            // Extra width is split evenly per character, and each glyph is shifted by half a step
            // more than the previous one. With base width 20, ruby width 30 and two characters,
            // the step is 5, so the glyphs get offsets of 2.5 and 7.5 plus the widths of the
            // glyphs before them.
            var newXLocal = 0f
            for (i in start until end) {
                canvas.drawText(
                    text, i, i + 1,
                    x + newXLocal + step * (i - start + 0.5f),
                    y.toFloat(),
                    paint
                )
                newXLocal += paint.measureText(text, i, i + 1)
            }
        }
        if (ruby.isEmpty()) {
            return
        }
        // Ascent is negative, so adding 0.92 of it to y puts the ruby baseline above the base
        // text. The ruby is drawn at half size and without underline.
        val rubyY = paint.fontMetrics.ascent * 0.92f
        val rubyPaint = Paint(paint)
        rubyPaint.textSize *= 0.5f
        rubyPaint.isUnderlineText = false
        if (baseWidth <= rubyWidth) {
            canvas.drawText(ruby, x, y + rubyY, rubyPaint)
        } else {
            // Spread the ruby characters over the wider base text
            val rubyStep = (baseWidth - rubyWidth) / ruby.length
            for (i in ruby.indices) {
                canvas.drawText(
                    ruby, i, i + 1,
                    x + newX + (i + 0.5f) * rubyStep,
                    y + rubyY,
                    rubyPaint
                )
                newX += rubyPaint.measureText(ruby, i, i + 1)
            }
        }
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fontMetrics: Paint.FontMetricsInt?
    ): Int {
        if (text.isNullOrEmpty() || end <= start) {
            return 0
        }
        baseWidth = paint.measureText(text, start, end)
        // The ruby is measured at the base paint size and halved, matching the halved textSize
        // used in draw.
        rubyWidth = paint.measureText(ruby) * 0.5f
        return ceil(max(baseWidth, rubyWidth)).toInt()
    }

    companion object {
        fun applyRuby(text: SpannableStringBuilder, showRuby: Boolean) {
            if (text.isEmpty()) {
                return
            }
            // Matches are handled from last to first so deletions keep earlier indices valid
            Regex("""(\{)\s*([^{|}]+?)\s*(\|)\s*([^{|}]+?)\s*(\})""")
                .findAll(text)
                .toList()
                .reversed()
                .forEach { match ->
                    val open = match.groups[1]?.range ?: return@forEach
                    val inner = match.groups[2]?.range ?: return@forEach
                    val pipe = match.groups[3]?.range ?: return@forEach
                    val ruby = match.groups[4]?.value ?: return@forEach
                    val close = match.groups[5]?.range ?: return@forEach
                    // When showRuby is false the markup is still stripped, so "{base|note}"
                    // becomes just "base".
                    if (showRuby) {
                        text.setSpan(RubySpan(ruby), inner.first, inner.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    // The part after the span end is deleted first. Removing the opening brace
                    // afterwards shifts the already set span back by one along with its text.
                    text.delete(pipe.first, close.last + 1)
                    text.delete(open.first, open.last + 1)
                }
        }
    }
}
