/*
 * Checks that course JSON decodes into categories, sections and typed questions, and that
 * highlight markers in text become coloured spans. The first test wraps one decoded course in a
 * Language and looks sections up by course, category and section id. The second test runs
 * HighlightSpan with the Robolectric application, so its colours come from the app resources.
 */
package com.evvalio.model.course

import android.text.SpannableStringBuilder
import app.spans.HighlightSpan
import com.evvalio.R
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CourseContentTest {

    /**
     * One course, one category and one section. questionIds list 6 before 5, the reverse of the
     * questions array, and each question's type field picks its class.
     */
    private val courseJson = """
        {"id": 1, "order": 0, "name": "Basics", "subtitle": "s", "details": "d", "color": "#000000",
         "icon": "i", "level": "beginner",
         "Categories": [{"id": 2, "title": "t", "subtitle": "s", "image": "img",
           "Sections": [{"id": 3, "title": "t", "subtitle": "s", "color": "#FFFFFF",
             "questionIds": [6, 5], "srsQuestionIds": [5],
             "questions": [
               {"type": "MultipleChoice", "id": 5, "sentence": "a", "question": "q", "polly": "p", "options": ["x", "y"]},
               {"type": "MultipleChoice", "id": 6, "sentence": "b", "question": "q", "polly": "p", "options": ["z"]}
             ]}]}]}
    """

    @Test
    fun courseJsonDecodesIntoCategoriesSectionsAndTypedQuestions() {
        val course = Json.decodeFromString(Course.serializer(), courseJson)
        val language = Language("ja", 0, "Japanese", "img", null, true, listOf(course), listOf(), listOf(), listOf())

        // The path is course 1, category 2, section 3. Section 4 is not in category 2, so that
        // lookup gives null.
        val section = language.findSection(1, 2, 3)!!
        assertEquals(CourseLevel.BEGINNER, course.level)
        assertEquals(1, course.countSections())
        // questionIds set the order of the questions that a lesson asks
        assertEquals(listOf(6, 5), section.findQuestions().map { it.id })
        assertEquals(listOf("z"), (section.findQuestions().first() as MultipleChoiceQuestion).options)
        assertNull(language.findSection(1, 2, 4))
    }

    @Test
    fun highlightMarkersBecomeSpansInTheAppColours() {
        val context = RuntimeEnvironment.getApplication()
        // #…# and %…% mark the two highlight kinds. The markers are removed, which puts b at 2 and
        // d at 6 in "a b c d".
        val text = SpannableStringBuilder("a #b# c %d%")

        HighlightSpan.applyHighlights(text, context)

        assertEquals("a b c d", text.toString())
        val spans = text.getSpans(0, text.length, HighlightSpan::class.java).sortedBy { text.getSpanStart(it) }
        assertEquals(listOf(2, 6), spans.map { text.getSpanStart(it) })
        // The #-marked span takes the primary highlight colour and the %-marked one the secondary
        // colour.
        assertEquals(context.getColor(R.color.highlight_primary), spans[0].backgroundColor)
        assertEquals(context.getColor(R.color.highlight_secondary), spans[1].backgroundColor)
    }
}
