package app.course

import com.evvalio.model.course.Category
import com.evvalio.model.course.Course
import com.evvalio.model.course.Section
import com.evvalio.model.user.Location
import com.evvalio.model.user.SrsLevel

/**
 * A search item that can be associated with view holders that bind the current position
 * to search data.
 *
 * @property course    the user performed a search query against this course.
 * @property category  the category under which the search result is nested.
 * @property section   the course section that matches some query.
 * @property srsLevel  the current spaced repetition level of this section.
 */
data class SearchItem(
    val course: Course,
    val category: Category,
    val section: Section,
    val srsLevel: SrsLevel?
) {
    /**
     * The location is built once, when the item is created, from the ids of the course, category
     * and section. The diff callback uses it as the item identity.
     */
    val location: Location = Location(course.id, category.id, section.id)
}
