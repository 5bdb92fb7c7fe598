/*
 * Renders HistoryItem rows in a RecyclerView, with ListAdapter diffing each submitted list.
 * getItemViewType maps each subtype to 0, 1 or 2. Type 2 gets a progress row, while types 0 and 1
 * share a checkable row that bindItem sets up as either a header or a question. Taps on a question
 * are passed by its id to the optional callbacks. When isFavoriteMode is on, every question shows
 * as checked.
 */
package com.evvalio.ui.main.snap.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.LinearCheckableBinding
import app.binding.ProgressBinding

class SnapHistoryAdapter(
  private val isFavoriteMode: Boolean,
  private val onItemClick: ((String) -> Unit)?,
  private val onFavoriteToggle: ((String, Boolean) -> Unit)?
) : ListAdapter<HistoryItem, SnapHistoryAdapter.ViewHolder>(diffCallback) {

  /**
   * These view type numbers are also tested in onCreateViewHolder and bindItem, so changing one
   * here needs matching changes there.
   */
  override fun getItemViewType(position: Int): Int {
    val currentItem = getItem(position)
    return when (currentItem) {
      is HistoryItem.DateItem -> 0
      is HistoryItem.QuestionItem -> 1
      is HistoryItem.LoadingItem -> 2
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val inflater = LayoutInflater.from(parent.context)

    // Any type other than 2 falls through to the checkable layout, so date and question rows get
    // the same holder class.
    return if (viewType == 2) {
      val binding = ProgressBinding.inflate(inflater, parent, false)
      ViewHolder.LoadingViewHolder(binding)
    } else {
      val binding = LinearCheckableBinding.inflate(inflater, parent, false)
      ViewHolder.QuestionViewHolder(binding)
    }
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val currentItem = getItem(position)
    when (holder) {
      is ViewHolder.QuestionViewHolder -> {
        bindItem(holder, currentItem)
      }

      is ViewHolder.LoadingViewHolder -> { /* noop */
      }
    }
  }

  // Date and question rows share one layout; the view type picks which part is shown.
  private fun bindItem(holder: ViewHolder.QuestionViewHolder, currentItem: HistoryItem) {
    when (holder.itemViewType) {
      0 -> {
        // RecyclerView only binds a holder to a position of the same view type, so type 0 here
        // means the item at this position is a DateItem.
        val dateItem = currentItem as HistoryItem.DateItem
        bindDateItem(holder.binding, dateItem)
      }
      1 -> {
        val questionItem = currentItem as HistoryItem.QuestionItem
        bindQuestionItem(holder.binding, questionItem)
      }
    }
  }

  private fun bindDateItem(binding: LinearCheckableBinding, item: HistoryItem.DateItem) {
    with(binding) {
      title.text = item.text
      title.isVisible = true
      // Hides the question parts of the shared layout so only the header title remains visible.
      container.isGone = true
      divider.isGone = true
    }
  }

  private fun bindQuestionItem(binding: LinearCheckableBinding, item: HistoryItem.QuestionItem) {
    with(binding) {
      subtitle.text = item.text
      title.isGone = true
      container.isVisible = true
      divider.isVisible = true

      // In favorite mode every question shows as checked whatever its flag is; for example,
      // isFavoriteMode true with isFavorite false gives a checked icon, and a tap then requests
      // false.
      val isChecked = isFavoriteMode || item.isFavorite
      icon.isChecked = isChecked
      // The listener captures the displayed state rather than reading the item later; the item
      // itself is not changed here, so the icon is only rebound when a new list with a different
      // isFavorite is submitted.
      icon.setOnClickListener { onFavoriteClick(item, isChecked, it) }
      root.setOnClickListener { onRowClick(item, it) }
    }
  }

  private fun onFavoriteClick(
    item: HistoryItem.QuestionItem,
    isFavorite: Boolean,
    @Suppress("UNUSED_PARAMETER") view: View
  ) {
    // Requests the inverse of the shown state; nothing happens when no callback was given.
    onFavoriteToggle?.invoke(item.id, !isFavorite)
  }

  private fun onRowClick(item: HistoryItem.QuestionItem, @Suppress("UNUSED_PARAMETER") view: View) {
    onItemClick?.invoke(item.id)
  }

  companion object {
    val diffCallback = object : DiffUtil.ItemCallback<HistoryItem>() {
      // Contents compare what is displayed: the text, plus the favorite flag for questions. Mixed
      // subtypes fall back to equals, which for LoadingItem compares the single object.
      override fun areContentsTheSame(oldItem: HistoryItem, newItem: HistoryItem): Boolean = if (oldItem is HistoryItem.DateItem && newItem is HistoryItem.DateItem) {
        oldItem.text == newItem.text
      } else if (oldItem is HistoryItem.QuestionItem && newItem is HistoryItem.QuestionItem) {
        oldItem.text == newItem.text
          && oldItem.isFavorite == newItem.isFavorite
      } else {
        oldItem == newItem
      }

      // Identity is the id. A DateItem's id is its text, so two headers with equal text count as
      // the same item.
      override fun areItemsTheSame(oldItem: HistoryItem, newItem: HistoryItem): Boolean =
        oldItem.id == newItem.id
    }
  }

  /**
   * onBindViewHolder switches on these subclasses, and each one exposes its binding so the bind
   * code can reach its views.
   */
  abstract class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    class QuestionViewHolder(val binding: LinearCheckableBinding)
      : ViewHolder(binding.root)
    class LoadingViewHolder(val binding: ProgressBinding)
      : ViewHolder(binding.root)
  }
}
