/*
 * Builds a fresh DefaultTypefaceResolver on each call; no instance is shared.
 */
package app.textstyle

fun createDefault(): DefaultTypefaceResolver {
    return DefaultTypefaceResolver()
}
