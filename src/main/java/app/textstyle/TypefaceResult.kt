/*
 * Captures a State's value once, at construction. typeface casts that snapshot, and isStale
 * reports when the State now holds a different object by reference.
 */
package app.textstyle

import android.graphics.Typeface
import androidx.compose.runtime.State

class TypefaceResult(
    resolveResult: State<Any>,
) {
    public val resolveResult: State<Any>
    private val loaded: Any

    init {
        this.resolveResult = resolveResult
        this.loaded = resolveResult.value
    }

    public val typeface: Typeface get() {
        return loaded as Typeface
    }

    /**
     * True if given typeface is stale.
     */
    public fun isStale(): Boolean {
        return resolveResult.value !== loaded
    }
}
