/*
 * Lists every section of the current language's courses as a searchable list, each tagged with an
 * SRS level taken from the user's reviews. The full list is built once in onCreate and kept in
 * entries. The toolbar search view filters it on every text change and on submit, handing the
 * result to CourseSectionAdapter. Both back and the toolbar's navigation icon leave with a
 * slide-right animation.
 */
package com.evvalio.ui.settings.search

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import com.evvalio.Bunpo
import com.evvalio.R
import com.evvalio.databinding.ActivityCardListBinding
import com.evvalio.model.user.Location
import com.evvalio.model.user.SrsQuestion
import app.course.CourseSectionAdapter
import app.course.SearchItem

class SearchActivity : AppCompatActivity() {

    private val languageRepository = Bunpo.instance.languageRepository
    private val reviewRepository = Bunpo.instance.userRepository
    /**
     * Holds the full unfiltered list; filterEntries returns it unchanged for a blank query.
     */
    private var entries = listOf<SearchItem>()

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityCardListBinding.inflate(layoutInflater).also { setContentView(it.root) }
        binding.toolbar.setNavigationOnClickListener {
            finish(); overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        }
        binding.toolbar.inflateMenu(R.menu.menu_search)
        val searchMenuItem = binding.toolbar.menu.findItem(R.id.action_search)
        // Tapping the card opens the toolbar search field.
        binding.card.setOnClickListener { searchMenuItem.expandActionView() }
        entries = buildEntries()
        val adapter = CourseSectionAdapter(entries)
        binding.list.adapter = adapter

        // Search
        val searchView = searchMenuItem.actionView as SearchView
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                adapter.submitList(filterEntries(query))
                // Returning false lets the SearchView also run its default handling.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                adapter.submitList(filterEntries(newText))
                return false
            }
        })
    }

    private fun buildEntries(): List<SearchItem> {
        // Courses, categories and sections all ascend; the section walk below relies on this same
        // comparator.
        val byCourse = compareBy<Location?> { it?.course }
        val byCategory = byCourse.thenBy { it?.category }
        val locationComparator = byCategory.thenBy { it?.section }
        val reviewManager = reviewRepository.reviewManager
        // A missing review manager gives an empty list, so every entry then gets a null level.
        // Null locations sort first and are skipped by the walk below.
        val srsQuestions = reviewManager?.reviews.orEmpty().flatMap { it.srsQuestions }
            .sortedWith(compareBy<SrsQuestion, Location?>(locationComparator) { it.location })
        // Walks the sorted questions alongside the sections to find each section's level
        var i = 0
        // With no language loaded the result is an empty list.
        return languageRepository.language?.let { language ->
            language.courses.flatMap { course ->
                course.categories.flatMap { category ->
                    category.sections.map { section ->
                        val location = Location(course.id, category.id, section.id)
                        // A merge walk: i never moves back, so each question is examined at most
                        // once across all sections. For example, with questions at sections
                        // (1,1,1) and (1,1,3), section (1,1,2) skips the first and stops at the
                        // second as greater, giving a null level. Section (1,1,3) then matches it.
                        while (i < srsQuestions.size) {
                            val comparison = locationComparator.compare(srsQuestions[i].location, location)
                            when {
                                comparison < 0 -> ++i
                                comparison == 0 -> break
                                else -> {
                                    // The current question belongs to a later section
                                    return@map SearchItem(
                                        course, category, section,
                                        srsLevel = null
                                    )
                                }
                            }
                        }
                        // i is left on the matched question, so the next section starts from it
                        // and skips it as smaller. An exhausted list gives a null level through
                        // getOrNull.
                        SearchItem(course, category, section, srsQuestions.getOrNull(i)?.level)
                    }
                }
            }
        }.orEmpty()
    }

    private fun filterEntries(query: String?): List<SearchItem> {
        val trimmedQuery = query?.trim()
        // The query is trimmed, so whitespace alone also shows everything. Otherwise the match is
        // a case-insensitive substring of either the title or the subtitle.
        if (trimmedQuery.isNullOrEmpty()) {
            return entries
        }

        return entries.filter { entry ->
            entry.section.title.contains(trimmedQuery, ignoreCase = true)
                    || entry.section.subtitle.contains(trimmedQuery, ignoreCase = true)
        }
    }
}
