/*
 * Serializable course model that reads categories from the "Categories" key; conjugationLevel
 * defaults to -1 and freeCountries to empty when absent.
 */
package com.evvalio.domain.course

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Course(
  val id: Int,
  val order: Int,
  val name: String,
  val details: String,
  val icon: String,
  val level: CourseLevel,
  val conjugationLevel: Int = -1,
  val freeCountries: List<String> = emptyList(),
  val isExplanationAvailable: Boolean,
  @SerialName("Categories")
  val categories: MutableList<Category>,
) {

  /**
   * Adds up section counts over all categories, giving 0 when the list is empty.
   */
  fun countSections() = categories.sumOf { it.sections.size }

  /**
   * Returns the first category whose id matches, or null if none does.
   */
  fun findCategory(categoryId: Int): Category? = categories.find { it.id == categoryId }
}
