/*
 * Builds the home-to-sections navigation action, packing a course id and a category id into a
 * Bundle under the keys course_id and category_id; callers can only use the companion factory,
 * because the constructor and the action class are private.
 */
package com.evvalio.ui.main.home

import android.os.Bundle
import androidx.navigation.NavDirections
import app.res.ViewIds

class HomeFragmentDirections private constructor() {
  private data class ActionHomeToSections(
    val courseId: Int,
    val categoryId: Int
  ) : NavDirections {
    override val actionId: Int = ViewIds.action_home_to_sections

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("course_id", this.courseId)
        result.putInt("category_id", this.categoryId)
        return result
      }
  }

  companion object {
    fun actionHomeToSections(courseId: Int, categoryId: Int): NavDirections =
        ActionHomeToSections(courseId, categoryId)
  }
}
