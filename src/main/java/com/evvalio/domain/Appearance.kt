/*
 * Maps stored appearance keys to enum values; unknown keys yield null.
 */
package com.evvalio.domain

enum class Appearance(val key: String) {
    LIGHT("light"),
    DARK("dark"),
    SYSTEM_DEFAULT("system");

    companion object {
        fun forKeyOrNull(key: String) = values().firstOrNull { it.key == key }
    }
}
