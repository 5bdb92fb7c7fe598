/*
 * Holds a user's per-language progress and merges another User into this one, keeping local values
 * and filling only the gaps.
 */
package com.evvalio.domain.user

import com.evvalio.domain.course.Language

data class User(
    var activeLanguageId: String? = null,
    var languages: Map<String, UserLanguage> = emptyMap(),
    var deviceId: String? = null
) {
    val activeLanguage: UserLanguage?
        get() = languages[activeLanguageId]

    fun findActiveCourse(): MyCourse? {
        return activeLanguage?.findActiveCourse()
    }

    /**
     * Local fields win, and the other value is used only where this one is null; a language
     * present on both sides is merged into the existing UserLanguage object.
     */
    fun updateWith(other: User, language: Language?) {
        activeLanguageId = activeLanguageId ?: other.activeLanguageId

        val mergedLanguages = languages.toMutableMap()
        for ((langId, otherLang) in other.languages) {
            if (mergedLanguages.containsKey(langId)) {
                // The Language is passed down only when its id equals langId, so other languages
                // merge with null.
                mergedLanguages[langId]?.updateWith(otherLang, language?.let { it.takeIf { l -> l.id == langId } })
            } else {
                mergedLanguages[langId] = otherLang
            }
        }
        languages = mergedLanguages

        deviceId = deviceId ?: other.deviceId
    }
}
