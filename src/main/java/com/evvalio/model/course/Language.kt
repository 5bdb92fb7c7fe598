/*
 * Holds one language's learning content and resolves nested items by id, chaining lookups from
 * course to category to section and from dialog course to chapter to lesson; a null at any level
 * ends the chain with null.
 */
package com.evvalio.model.course

import java.util.Locale

data class Language(
    val id: String,
    val order: Int,
    val name: String,
    val image: String,
    val ruby: String?,
    val isFree: Boolean,
    val courses: List<Course>,
    val conjugations: List<Conjugation>,
    val charts: List<CharacterChart>,
    val dialogCourses: List<DialogCourse>
) {
    /**
     * English content translates into the device locale's language, and any other content
     * translates into English, so id "fr" gives "en".
     */
    val translationLanguage: String
        get() = if (id == "en") Locale.getDefault().language else Locale.ENGLISH.language

    /**
     * False when target and content language match, e.g. id "en" on a device whose locale language
     * is English.
     */
    fun canTranslate(): Boolean {
        return id != translationLanguage
    }

    fun findCategory(courseId: Int, categoryId: Int): Category? {
        return findCourse(courseId)?.findCategory(categoryId)
    }

    fun findChart(name: String): CharacterChart? {
        return charts.find { it.name == name }
    }

    fun findCourse(id: Int): Course? {
        return courses.find { it.id == id }
    }

    fun findDialogChapter(dialogCourseId: Int, chapterId: Int): DialogChapter? {
        return findDialogCourse(dialogCourseId)?.findChapter(chapterId)
    }

    fun findDialogCourse(id: Int): DialogCourse? {
        return dialogCourses.find { it.id == id }
    }

    fun findDialogLesson(
        dialogCourseId: Int,
        chapterId: Int,
        lessonId: Int,
    ): DialogLesson? {
        return findDialogChapter(dialogCourseId, chapterId)?.findLesson(lessonId)
    }

    fun findSection(courseId: Int, categoryId: Int, sectionId: Int): Section? {
        return findCategory(courseId, categoryId)?.findSection(sectionId)
    }

}
