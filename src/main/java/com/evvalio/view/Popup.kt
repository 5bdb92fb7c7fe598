package com.evvalio.view

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

/**
 * A card shown next to a piece of text: below it when it fits on screen, otherwise above it.
 * A touch outside closes it.
 */
class Popup {

    /**
     * rect is in the text layout's coordinates of anchor (as TextView.layout reports them).
     */
    fun show(contentView: View, anchor: TextView, rect: Rect) {
        val window = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.isOutsideTouchable = true

        val location = IntArray(2)
        anchor.getLocationInWindow(location)
        val left = location[0] + anchor.totalPaddingLeft - anchor.scrollX + rect.left
        val right = location[0] + anchor.totalPaddingLeft - anchor.scrollX + rect.right
        val top = location[1] + anchor.totalPaddingTop - anchor.scrollY + rect.top
        val bottom = location[1] + anchor.totalPaddingTop - anchor.scrollY + rect.bottom

        val screenWidth = anchor.rootView.width
        val screenHeight = anchor.rootView.height
        contentView.measure(
            View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST)
        )
        val width = contentView.measuredWidth
        val height = contentView.measuredHeight

        val x = ((left + right) / 2 - width / 2).coerceIn(0, maxOf(0, screenWidth - width))
        val y = if (bottom + height <= screenHeight) bottom else maxOf(0, top - height)
        window.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y)
    }
}
