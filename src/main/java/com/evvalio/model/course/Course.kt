/*
 * Serializable course record whose categories are read from and written to the field named
 * "Categories"; when conjugationLevel or freeCountries are absent, they default to -1 and an empty
 * list.
 */
package com.evvalio.model.course

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Course(
    val id: Int,
    val order: Int,
    val name: String,
    val subtitle: String,
    val details: String,
    val color: String,
    val icon: String,
    val level: CourseLevel,
    val conjugationLevel: Int = -1,
    val freeCountries: List<String> = emptyList(),

    @SerialName("Categories")
    val categories: List<Category>,
) {
    /**
     * Adds up the section counts of every category, so it returns zero when there are no
     * categories.
     */
    fun countSections(): Int = categories.sumBy { it.sections.size }

    /**
     * Returns the first category whose id matches, or null when none does.
     */
    fun findCategory(id: Int): Category? = categories.find { it.id == id }
}
