/*
 * Serializable summary of a language without its content, turned into a full Language once its
 * courses, conjugations, charts and dialog courses are supplied.
 */
package com.evvalio.model.course

import kotlinx.serialization.Serializable

@Serializable
data class LanguageHeader(
    val id: String,
    val order: Int,
    val name: String,
    val image: String,
    val ruby: String? = null,
    val isFree: Boolean,
) {
    /**
     * Copies every header field unchanged; ruby stays null when it is absent from the serialized
     * data.
     */
    fun toLanguage(
        courses: List<Course>,
        conjugations: List<Conjugation>,
        charts: List<CharacterChart>,
        dialogCourses: List<DialogCourse>
    ): Language {
        return Language(
            id = id,
            order = order,
            name = name,
            image = image,
            ruby = ruby,
            isFree = isFree,
            courses = courses,
            conjugations = conjugations,
            charts = charts,
            dialogCourses = dialogCourses
        )
    }
}
