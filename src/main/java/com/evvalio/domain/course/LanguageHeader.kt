/*
 * Serializable summary of a language that becomes a full Language once toLanguage receives its
 * content lists.
 */
package com.evvalio.domain.course

import an.Nwcd.eVfPCew
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LanguageHeader(
    val id: String,
    val order: Int,
    val name: String,
    val image: String,
    val roundImage: String,
    val ruby: String? = null,
    @SerialName(eVfPCew.BzhOGNHTKMtHZX)
    val isFree: Boolean,
) {
    /**
     * Copies every header field unchanged and attaches the given lists. The header holds no
     * content of its own, so the caller must load and pass in the lists.
     */
    fun toLanguage(
        courses: List<Course>,
        conjugations: List<Conjugation>,
        charts: List<CharacterChart>,
        dialogueCourses: List<DialogueCourse>,
    ) = Language(
        id = id,
        order = order,
        name = name,
        image = image,
        roundImage = roundImage,
        ruby = ruby,
        isFree = isFree,
        courses = courses,
        conjugations = conjugations,
        charts = charts,
        dialogueCourses = dialogueCourses,
    )
}
