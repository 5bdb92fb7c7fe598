/*
 * Shows a fixed list that mixes category progress rows with a next-course row in a RecyclerView.
 * getItemViewType turns each ListItem subtype into a number. onCreateViewHolder inflates the
 * binding that matches that number. onBindViewHolder picks a bind method by holder class and casts
 * the item to the matching subtype. Each bind method fills the row from the item and sets a click
 * listener that passes that item to the callback given at construction.
 */
package com.evvalio.ui.main.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ArticleItemBinding
import app.binding.ProgressDetailBinding
import app.res.AppStrings
import app.res.ColorRes
import app.util.loadUrl
import com.evvalio.model.course.Category
import com.evvalio.model.course.Course

class CategoryAdapter(
    private val items: List<ListItem>,
    private val categoryClickListener: (CategoryItem) -> Unit,
    private val nextCourseClickListener: (NextCourseItem) -> Unit,
) : RecyclerView.Adapter<CategoryAdapter.BaseViewHolder>() {

    sealed interface ListItem

    data class CategoryItem(
        val category: Category,
        val order: Int,
        val isCompleted: Boolean,
        val completedSectionCount: Int,
        val isLocked: Boolean,
        val isNext: Boolean,
    ) : ListItem

    data class NextCourseItem(
        val course: Course
    ) : ListItem

    abstract class BaseViewHolder(view: View): RecyclerView.ViewHolder(view)

    class CategoryViewHolder(val binding: ProgressDetailBinding) : BaseViewHolder(binding.root)

    class NextCourseViewHolder(val binding: ArticleItemBinding) : BaseViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    /**
     * View type 0 means CategoryItem and 1 means NextCourseItem, and onCreateViewHolder must use
     * the same numbers. Because ListItem is sealed, this when must cover every subtype, so adding
     * a subtype needs a new number here and there.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is CategoryItem -> 0
        is NextCourseItem -> 1
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The cast below depends on RecyclerView having created this holder from getItemViewType
        // for the same position. If the item and holder kinds did not match, the cast would throw
        // ClassCastException.
        val item = items[position]
        when (holder) {
            is CategoryViewHolder -> bindCategoryItem(holder, item as CategoryItem)
            is NextCourseViewHolder -> bindNextCourseItem(holder, item as NextCourseItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Only 0 and 1 come from getItemViewType, and any other value throws.
        return when (viewType) {
            0 -> CategoryViewHolder(ProgressDetailBinding.inflate(inflater, parent, false))
            1 -> NextCourseViewHolder(ArticleItemBinding.inflate(inflater, parent, false))
            else -> throw IllegalArgumentException("viewType ${viewType} is not available")
        }
    }

    private fun bindCategoryItem(holder: CategoryViewHolder, item: CategoryItem) = with(holder.binding) {
        val res = root.context

        footerText.text = item.category.title

        imageView.loadUrl(item.category.image)

        val completedSections = item.completedSectionCount
        val totalSections = item.category.sections.size

        // The bar's maximum is the number of sections in the category, so 3 completed out of 8
        // sections fills 3/8 of it. A category with no sections gives a maximum of 0.
        progressBar.max = totalSections
        progressBar.progress = completedSections

        subtitleText.text = res.getString(AppStrings.progressSummary, completedSections, totalSections)
        titleText.text = res.getString(AppStrings.orderLabel, item.order)

        // Both branches set visibility and colour on every bind, so a recycled row does not keep
        // the state of the item it showed before.
        if (item.isCompleted) {
            badgeView.visibility = View.VISIBLE
            subtitleText.setTextColor(res.getColor(ColorRes.accent))

        } else {
            badgeView.visibility = View.GONE
            subtitleText.setTextColor(res.getColor(ColorRes.muted))
        }

        iconView.visibility = when {
            item.isLocked -> View.VISIBLE
            else -> View.GONE
        }

        detailText.visibility = when {
            !item.isNext -> View.GONE
            else -> View.VISIBLE
        }

        // The text is set even when the view is hidden. Orders 1 and 2 each get their own string,
        // and every other order shares statusOther.
        detailText.text = when (item.order) {
            1 -> res.getString(AppStrings.statusOne)
            2 -> res.getString(AppStrings.statusTwo)
            else -> res.getString(AppStrings.statusOther)
        }

        // The listener is set again on each bind, so a recycled holder reports the item it
        // currently shows.
        holder.itemView.setOnClickListener { categoryClickListener.invoke(item) }
    }

    private fun bindNextCourseItem(holder: NextCourseViewHolder, item: NextCourseItem) = with(holder.binding) {
        val res = root.context

        subtitleView.text = item.course.name
        // The title shows how many categories the course has.
        titleView.text = res.getString(AppStrings.categoryCount, item.course.categories.size)

        root.setOnClickListener { nextCourseClickListener.invoke(item) }
    }
}
