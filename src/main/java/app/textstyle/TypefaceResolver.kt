package app.textstyle

import android.graphics.Typeface
import b3.q0_2
import b3.z_2

/**
 * Resolves a typeface from family, weight and style, and never returns null.
 */
interface TypefaceResolver : q0_2 {
    /**
     * Resolves the Android Typeface for the given parameters.
     */
    fun resolveTypeface(
        fontFamily: z_2,
        fontWeight: Int,
        fontStyle: Int,
    ): Typeface
}
