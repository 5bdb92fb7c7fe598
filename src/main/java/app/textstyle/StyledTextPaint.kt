/*
 * Extends TextPaint with setters that turn Compose drawing values into Android paint state: draw
 * style, brush, shadow, decoration and color. The style, shadow and decoration setters ignore null
 * and skip work when the value equals the last one applied. A solid color drops any shader and
 * cached brush. A shader brush keeps its shader until the brush or the size changes.
 */
package app.textstyle

import android.graphics.Paint
import android.text.TextPaint
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.asAndroidPathEffect
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.platform.extensions.correctBlurRadius
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.modulate

internal class StyledTextPaint(
    flags: Int,
    density: Float
) : TextPaint(flags) {
    init {
        this.density = density
    }

    var drawStyle: DrawStyle? = null
        set(value) {
            if (value == null) return
            if (field == value) return

            field = value

            // Fill only switches the style; the width, miter, join, cap and path effect from an
            // earlier Stroke stay on the paint.
            when (drawStyle) {
                is Fill -> style = Paint.Style.FILL
                is Stroke -> with(value as Stroke) {
                    style = Paint.Style.STROKE
                    strokeWidth = width
                    strokeMiter = miter
                    strokeJoin = join.toJoin()
                    strokeCap = cap.toCap()
                    setPathEffect(pathEffect?.asAndroidPathEffect())
                }

                else -> {}
            }
        }

    private var brush: Brush? = null
    /**
     * Size the current shader was created for; null when no shader brush is cached.
     */
    var brushColor: Size? = null

    fun applyBrush(brush: Brush?, size: Size, alpha: Float) {
        if (brush == null) {
            this.brush = null
            this.brushColor = null
            shader = null
        } else if (brush is SolidColor) {
            setColor2(brush.value.modulate(alpha))
        } else if (brush is ShaderBrush) {
            // The shader is rebuilt only when none exists, the brush changed or the size differs;
            // e.g. the same gradient drawn again at 100×50 reuses its shader, and an unspecified
            // size never builds one.
            val brandNewShader = shader == null || brush != this.brush || brushColor != size
            if (brandNewShader && size != Size.Unspecified) {
                this.brush = brush
                this.brushColor = size
                shader = brush.createShader(size)
            }
            // Shader brushes take alpha on the paint, while solid colors fold alpha into the color
            // itself.
            setPaintAlpha(alpha)
        }
    }

    private var shadow: Shadow = Shadow.None
    fun setShadow(value: Shadow?) {
        if (value == null) return
        if (shadow != value) {
            shadow = value
            // Shadow.None removes the layer; any other shadow passes its blur radius through
            // correctBlurRadius first.
            if (shadow == Shadow.None) clearShadowLayer() else setShadowLayer(
                correctBlurRadius(shadow.blurRadius), shadow.offset.x, shadow.offset.y, shadow.color.toArgb()
            )
        }
    }

    private var textDecoration: TextDecoration = TextDecoration.None

    fun setTextDecoration(value: TextDecoration?) {
        if (value == null) return
        if (textDecoration != value) {
            textDecoration = value
            // A combined decoration sets both flags, and None clears both.
            isUnderlineText = textDecoration.contains(TextDecoration.Underline)
            isStrikeThruText = textDecoration.contains(TextDecoration.LineThrough)
        }
    }

    fun setColor2(value: Color) {
        // Color.Unspecified is ignored entirely, so any current shader stays in place.
        if (value != Color.Unspecified) {
            val newColor = value.toArgb()
            if (color != newColor) {
                color = newColor
            }
            // A specified color replaces a shader brush, so the brush and its cached size are
            // dropped as well.
            shader = null
            brush = null
            brushColor = null
        }
    }
}
