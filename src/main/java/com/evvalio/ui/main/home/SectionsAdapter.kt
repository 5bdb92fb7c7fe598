/*
 * Binds a fixed list of section items into rows. Each row shows a numbered label, a title, a
 * subtitle, a lock icon, and a status image chosen from the item's SectionStatus. Clicking a row
 * passes that row's item to the supplied listener. onBindViewHolder and getItemCount read the list
 * by position and never change it, so the adapter shows whatever the list held when it was passed
 * in.
 */
package com.evvalio.ui.main.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.evvalio.model.course.Section
import app.binding.ConstraintDetailBinding
import app.res.AppStrings
import app.res.DrawableRes

class SectionsAdapter(
  private val items: List<SectionItem>,
  private val itemClickListener: (SectionItem) -> Unit
) : RecyclerView.Adapter<SectionsAdapter.SectionViewHolder>() {
  override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
    val item = items[position]

    holder.binding.apply {
      val context = root.context

      iconImage.isVisible = item.isLocked

      tertiaryText.text = item.section.subtitle
      secondaryText.text = item.section.title
      // The label number is one-based: position 0 shows as 1, and position 4 shows as 5.
      primaryText.text = context.getString(AppStrings.sections_list_document_friendly_name, position + 1)
      // The first row hides dividerOne and the last row hides dividerTwo, so a single-item list
      // hides both; isInvisible keeps their space in the layout.
      dividerOne.isInvisible = position == 0
      dividerTwo.isInvisible = position == items.size - 1
      when (item.type) {
        SectionStatus.NotStarted -> heroImage.setImageResource(DrawableRes.image__section_not_started)
        SectionStatus.Next -> heroImage.setImageResource(DrawableRes.image__section_next)
        SectionStatus.Completed -> heroImage.setImageResource(DrawableRes.image__section_completed)
      }

      heroImage.contentDescription = when (item.type) {
        // Not-started sections get no content description.
        SectionStatus.NotStarted -> null
        SectionStatus.Next -> context.getString(AppStrings.sections_list_next_lesson_content_description)
        SectionStatus.Completed -> context.getString(AppStrings.sections_list_section_completed_content_description)
      }

      // The listener is set on every bind so that a recycled holder reports the item it currently
      // shows.
      root.setOnClickListener {
        itemClickListener(item)
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val binding = ConstraintDetailBinding.inflate(inflater, parent, false)
    return SectionViewHolder(binding)
  }

  override fun getItemCount() = items.size

  data class SectionItem(
    val section: Section,
    val isLocked: Boolean,
    val type: SectionStatus
  )

  enum class SectionStatus {
    NotStarted,
    Next,
    Completed
  }

  class SectionViewHolder(val binding: ConstraintDetailBinding) : RecyclerView.ViewHolder(binding.root)
}
