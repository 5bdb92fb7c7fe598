/*
 * Shows a list that mixes section headers and course rows in a RecyclerView. getItemViewType maps
 * each item to a number, onCreateViewHolder inflates the layout for that number, and
 * onBindViewHolder casts the holder back and fills it from the item at the same position. The
 * numbers 0 and 1 must match in both methods. Tapping a course row passes its course to the
 * callback given to the constructor.
 */
package com.evvalio.ui.courses

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.evvalio.databinding.ItemHeaderBinding
import com.evvalio.databinding.ItemHoriBinding
import app.res.AppStrings
import app.util.loadUrl
import com.evvalio.model.course.Course

internal class CourseListAdapter(
  val items: List<ListItem>,
  val courseClickListener: ((Course) -> Unit)
) : RecyclerView.Adapter<CourseListAdapter.ItemViewHolder>() {

  data class CourseItem(val course: Course, val recommended: Boolean) : ListItem
  data class HeaderItem(val title: String?, val message: String?) : ListItem

  sealed interface ListItem

  sealed class ItemViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

  class HeaderViewHolder(val binding: ItemHeaderBinding) : ItemViewHolder(binding)

  class CourseViewHolder(val binding: ItemHoriBinding) : ItemViewHolder(binding)

  override fun getItemCount() = items.size

  /**
   * The when covers every subtype of the sealed interface. A new item type will not compile until
   * it gets a number here and a layout in onCreateViewHolder.
   */
  override fun getItemViewType(position: Int): Int {
    return when (items[position]) {
      is HeaderItem -> 0
      is CourseItem -> 1
    }
  }

  /**
   * The casts hold because RecyclerView builds each holder from the view type of its position, so
   * a header position always receives a HeaderViewHolder.
   */
  override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
    when (val item = items[position]) {
      is HeaderItem -> bindHeaderItem(holder as HeaderViewHolder, item)
      is CourseItem -> bindCourseItem(holder as CourseViewHolder, item)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
    val layoutInflater = LayoutInflater.from(parent.context)
    // Only 0 and 1 come from getItemViewType; any other value throws.
    return when (viewType) {
      0 -> HeaderViewHolder(ItemHeaderBinding.inflate(layoutInflater, parent, false))
      1 -> CourseViewHolder(ItemHoriBinding.inflate(layoutInflater, parent, false))
      else -> throw IllegalArgumentException("viewType $viewType is not available")
    }
  }

  private fun bindHeaderItem(holder: HeaderViewHolder, item: HeaderItem) {
    // Visibility is set in both branches because a recycled holder keeps the visibility from its
    // previous item. A null title or message hides its view.
    holder.binding.titleText.apply {
      visibility = if (item.title != null) View.VISIBLE else View.GONE
      text = item.title
    }
    holder.binding.messageText.apply {
      visibility = if (item.message != null) View.VISIBLE else View.GONE
      text = item.message
    }
  }

  private fun bindCourseItem(holder: CourseViewHolder, item: CourseItem) {
    val context = holder.binding.root.context

    holder.binding.footer.text = item.course.name
    // The title is the category count, formatted through the string resource. For example, a
    // course with 3 categories passes 3.
    holder.binding.title.text = context.getString(
      AppStrings.categoryCount,
      item.course.categories.size
    )
    holder.binding.subtitle.text = item.course.details
    holder.binding.image.loadUrl(item.course.icon)

    // This is set both ways for the same recycling reason as the header views.
    holder.binding.recommendedLabel.visibility = if (item.recommended) View.VISIBLE else View.GONE

    // The listener is replaced on every bind and captures this item's course, so a reused row
    // reports the course it currently shows.
    holder.binding.root.setOnClickListener {
      courseClickListener.invoke(item.course)
    }
  }
}
