/*
 * Shows search results as cards in a RecyclerView, each with the course icon, the section title
 * and subtitle, a category title that starts hidden, and a row of six check images filled up to
 * the item's spaced repetition level. The list is passed in once through the constructor. DiffUtil
 * treats results with the same location as the same item. Tapping a card swaps which texts are
 * shown.
 */
package app.course

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.res.AppStrings
import app.util.loadUrl
import app.binding.CheckableCardBinding

/**
 * An adapter that associates section items with their view holders for displaying in search results.
 */
class CourseSectionAdapter(items: List<SearchItem>) : ListAdapter<SearchItem, CourseSectionAdapter.SectionViewHolder>(DIFF_CALLBACK) {

    init {
        // Shows the list given to the constructor; any later list must also go through submitList,
        // where DIFF_CALLBACK compares it with the current one.
        submitList(items)
    }

    /**
     * Declares a reference to a view containing section information.
     *
     * @property binding the binding that backs this view.
     */
    class SectionViewHolder(val binding: CheckableCardBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Toggles visibility of the title text and details text on a section card when the card is clicked.
     *
     * @param binding the binding backing a card view.
     */
    private fun toggleTitles(binding: CheckableCardBinding, v: View) {
        /**
         * Each tap swaps the two states. After binding, the title is INVISIBLE, so the first tap
         * hides the detail and label and shows the title. The second tap finds the title not
         * INVISIBLE and restores the detail and label.
         */
        val visible = binding.titleText.visibility != View.INVISIBLE
        binding.detailText.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        binding.labelText.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        binding.titleText.visibility = if (visible) View.INVISIBLE else View.VISIBLE
    }

    override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding
        val context = binding.root.context

        binding.iconImage.loadUrl(item.course.icon)
        binding.iconImage.contentDescription = item.course.name
        binding.detailText.text = item.section.title
        binding.labelText.text = item.section.subtitle

        binding.titleText.text = context.getString(AppStrings.categoryTitleFormat, item.category.title)
        // Holders are reused, so a card toggled earlier must be reset to show the detail and label
        // again.
        binding.detailText.visibility = View.VISIBLE
        binding.labelText.visibility = View.VISIBLE
        binding.titleText.visibility = View.INVISIBLE

        binding.cardView.setOnClickListener { toggleTitles(binding, it) }
        binding.actionRow.visibility = if (item.srsLevel != null) View.VISIBLE else View.GONE

        // With a level value of 3, the first three images are checked and the last three are
        // cleared. Values of 6 or more check all six, and 0 or less checks none.
        item.srsLevel?.let { srsLevel ->
            listOf(
                    binding.firstCheckImage,
                    binding.secondCheckImage,
                    binding.thirdCheckImage,
                    binding.fourthCheckImage,
                    binding.fifthCheckImage,
                    binding.sixthCheckImage)
                    .forEachIndexed { index, imageView ->
                        imageView.isChecked = index < srsLevel.value
                    }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
        return SectionViewHolder(CheckableCardBinding.inflate(
                LayoutInflater.from(parent.context), parent, false))
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SearchItem>() {
            // Results match when course, category and section ids all agree, even if the level
            // differs.
            override fun areItemsTheSame(a: SearchItem, b: SearchItem) = a.location == b.location
            override fun areContentsTheSame(a: SearchItem, b: SearchItem): Boolean = a == b
        }
    }
}
