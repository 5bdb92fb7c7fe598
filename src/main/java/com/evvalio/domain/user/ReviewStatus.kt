/*
 * Maps stored answer keys to review outcomes case-insensitively, with unknown or null keys giving
 * NOT_ANSWERED.
 */
package com.evvalio.domain.user

enum class ReviewStatus(val key: String?) {
    CORRECT("pass"),
    WRONG("failed"),
    NOT_ANSWERED(null);

    companion object {
        fun forKey(key: String?): ReviewStatus {
            return entries.find { it.key.equals(key, ignoreCase = true) }
                ?: NOT_ANSWERED
        }
    }
}
