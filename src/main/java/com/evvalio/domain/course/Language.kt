/*
 * Holds one language's content and resolves nested lookups by chaining finders; the chain returns
 * null as soon as any level lacks a matching id. It also picks the language that its text is
 * translated into.
 */
package com.evvalio.domain.course

import java.util.Locale

data class Language(
    val id: String,
    val order: Int,
    val name: String,
    val image: String,
    val roundImage: String,
    val ruby: String?,
    val isFree: Boolean,
    val courses: List<Course>,
    val conjugations: List<Conjugation>,
    val charts: List<CharacterChart>,
    val dialogueCourses: List<DialogueCourse>
) {
    /**
     * find returns the first course with that id, so later duplicates are never reached.
     */
    fun findCourse(courseId: Int) = courses.find { it.id == courseId }

    fun findCategory(courseId: Int, categoryId: Int) =
        findCourse(courseId)?.findCategory(categoryId)

    fun findSection(courseId: Int, categoryId: Int, sectionId: Int) =
        findCategory(courseId, categoryId)?.findSection(sectionId)

    fun findDialogueCourse(dialogueCourseId: Int) =
        dialogueCourses.find { it.id == dialogueCourseId }

    fun findDialogueChapter(dialogueCourseId: Int, chapterId: Int) =
        findDialogueCourse(dialogueCourseId)?.findChapter(chapterId)

    fun findDialogueLesson(dialogueCourseId: Int, chapterId: Int, lessonId: Int) =
        findDialogueChapter(dialogueCourseId, chapterId)?.findLesson(lessonId)

    fun findChart(name: String) = charts.find { it.name == name }

    /**
     * For example, "fr" translates into English and gives true, while "en" gives false when the
     * device language is English. The locale is read on each call, so the result can change at
     * runtime.
     */
    fun canTranslate() = id != translationLanguage

    // English content is translated into the device language, everything else into English.
    val translationLanguage: String get() = if (id == "en") Locale.getDefault()
        .language else Locale.ENGLISH.language
    val isExplanationAvailable get() = false
}
