/*
 * Base for clickable spans that open a popup anchored to their own text. On click it finds the
 * span's line and x bounds in the TextView's layout and turns them into a rectangle. It then shows
 * the view from the subclass's createView in a Popup at that rectangle.
 */
package app.spans

import android.graphics.Rect
import android.text.Layout
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.evvalio.view.Popup

abstract class PopupClickSpan : ClickableSpan() {
    override fun onClick(view: View) {
        // These casts throw ClassCastException if the view is not a TextView or its text is not
        // Spanned.
        view as TextView

        val text = view.text as Spanned
        val start = text.getSpanStart(this)
        val end = text.getSpanEnd(this)

        val layout = view.layout

        val startLine = layout.getLineForOffset(start)
        var endLine = layout.getLineForOffset(end)
        var startX = layout.getPrimaryHorizontal(start)
        var endX = layout.getPrimaryHorizontal(end)

        // An end offset at the very start of a later line means the span stopped at the previous
        // line's break, so the bounds step back to that line's right edge.
        val touchingEnd = endX == layout.getLineLeft(endLine)
        if (startLine < endLine && touchingEnd) {
            endLine--
            endX = layout.getLineRight(endLine)
        }

        // A span still covering several lines gets x bounds from the left of its last line to the
        // right of its first line.
        val multiLine = startLine != endLine
        if (multiLine) {
            startX = layout.getLineLeft(endLine)
            endX = layout.getLineRight(startLine)
        }

        val top = layout.getLineTop(startLine)
        val bottom = layout.getLineBottom(endLine)

        val rect = Rect(startX.toInt(), top, endX.toInt(), bottom)

        val inflater = LayoutInflater.from(view.context)
        val popupView = createView(inflater)

        Popup().show(popupView, view, rect)
    }

    override fun updateDrawState(ds: TextPaint) {
        // keeps the text's own colour and decoration
    }

    /**
     * Called on every click, so each popup receives a newly created view.
     */
    abstract fun createView(layoutInflater: LayoutInflater): View
}
