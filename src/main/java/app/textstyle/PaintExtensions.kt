/*
 * Converts Compose stroke caps, joins and a 0..1 alpha into Android Paint values.
 */
package app.textstyle

import android.graphics.Paint
import android.text.TextPaint
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import kotlin.math.roundToInt

internal fun StrokeCap.toCap(): Paint.Cap = mapCap(this)

internal fun StrokeJoin.toJoin(): Paint.Join = mapJoin(this)

internal fun TextPaint.setPaintAlpha(alpha: Float) {
    if (alpha.isNaN()) return

    // A NaN alpha leaves the paint unchanged; other values are clamped to 0..1 and then scaled,
    // e.g. 0.5 gives 127.5, which rounds to 128.
    this.alpha = (alpha.coerceIn(0f, 1f) * 255).roundToInt()
}

/**
 * Caps outside the three listed fall back to BUTT; joins likewise fall back to MITER.
 */
internal fun mapCap(cap: StrokeCap) = when (cap) {
    StrokeCap.Butt -> Paint.Cap.BUTT
    StrokeCap.Round -> Paint.Cap.ROUND
    StrokeCap.Square -> Paint.Cap.SQUARE
    else -> Paint.Cap.BUTT
}

internal fun mapJoin(join: StrokeJoin) = when (join) {
    StrokeJoin.Miter -> Paint.Join.MITER
    StrokeJoin.Round -> Paint.Join.ROUND
    StrokeJoin.Bevel -> Paint.Join.BEVEL
    else -> Paint.Join.MITER
}
