/*
 * Firebase user record with per-language progress keyed by language id. The active course is
 * reached through the active language, and updateWith merges another copy of the user into this
 * one.
 */
package com.evvalio.model.user

import com.evvalio.model.course.Language
import com.google.firebase.database.Exclude

data class User(
        var activeLanguageId: String? = null,
        var languages: Map<String, UserLanguage> = mapOf(),
        var deviceId: String? = null) {

    fun findActiveCourse(): MyCourse? {
        return getActiveLanguage()?.findActiveCourse()
    }

    @Exclude
    fun getActiveLanguage(): UserLanguage? {
        return activeLanguageId?.let {
            languages[it]
        }
    }

    fun updateWith(other: User, currentLanguage: Language?) {
        // A value already set here wins; the other user's value only fills a null.
        activeLanguageId = activeLanguageId ?: other.activeLanguageId
        languages = languages.toMutableMap().apply {
            other.languages.forEach { (languageId, language) ->
                if (containsKey(languageId)) {
                    // A language present in both is merged in place and gets currentLanguage only
                    // when its id equals this key; a language found only in the other user is
                    // added as is.
                    this[languageId]?.updateWith(language, currentLanguage.takeIf {
                        currentLanguage?.id == languageId
                    })
                } else {
                    this[languageId] = language
                }
            }
        }
        deviceId = deviceId ?: other.deviceId
    }
}
