/*
 * Renders a flat list of HomeItem values as two kinds of rows: chapter headers and clickable
 * lesson rows. ListAdapter diffs each submitted list with diffCallback. getItemViewType maps each
 * item's subtype to view type 0 or 1, and onCreateViewHolder inflates the matching binding.
 * onBindViewHolder then casts that binding back by item subtype and fills it. Lesson clicks go to
 * the callback passed to the constructor.
 */
package com.evvalio.ui.main.dialog.home

import com.evvalio.databinding.ItemDialogChapterBinding
import com.evvalio.databinding.ItemDialogLessonBinding
import app.res.AppStrings
import app.res.ColorRes
import app.util.loadUrl
import androidx.viewbinding.ViewBinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

internal class DialogHomeAdapter(
    private val lessonClickListener: (HomeItem.LessonItem) -> Unit,
) : ListAdapter<HomeItem, DialogHomeAdapter.ViewHolder>(diffCallback) {

    companion object {
        /**
         * Identity needs both the same subclass and the same id, so a chapter and a lesson that
         * share an id are not treated as one moved row; contents use HomeItem's field-by-field
         * equals, so a progress change rebinds the row in place.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<HomeItem>() {

            override fun areContentsTheSame(oldItem: HomeItem, newItem: HomeItem): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: HomeItem, newItem: HomeItem): Boolean {
                return oldItem::class == newItem::class && oldItem.id == newItem.id
            }
        }
    }

    // View types: 0 for chapter headers, 1 for lessons
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is HomeItem.ChapterItem -> 0
            is HomeItem.LessonItem -> 1
        }
    }

    private fun bindChapter(binding: ItemDialogChapterBinding, item: HomeItem.ChapterItem) {
        val context = binding.root.context
        // The number shown is the one passed to ChapterItem.create, not the chapter's id.
        binding.messageText.text = context.getString(AppStrings.chapterNumber, item.number)
    }

    private fun bindLesson(binding: ItemDialogLessonBinding, item: HomeItem.LessonItem) {
        val context = binding.root.context

        binding.lockIcon.visibility = if (item.locked) View.VISIBLE else View.GONE
        binding.rightText.text = item.title

        binding.image.loadUrl(item.image)
        // With 0 challenges the text only states whether the lesson is completed; with 3
        // challenges and 2 done, a completed lesson shows progress from 2 and 3, and an
        // uncompleted one shows only the total 3.
        binding.leftText.text = when {
            item.challengesCount == 0 -> {
                if (item.completed) context.getString(AppStrings.lessonCompleted)
                else context.getString(AppStrings.lessonNotCompleted)
            }
            item.completed -> context.getString(
                AppStrings.challengesProgress,
                item.completedChallengesCount, item.challengesCount,
            )
            else -> context.getString(AppStrings.challengesTotal, item.challengesCount)
        }
        // Both branches set a color because a recycled row would otherwise keep the previous
        // item's color.
        if (item.completed) {
            binding.leftText.setTextColor(context.getColor(ColorRes.progressCompleted))
        } else {
            binding.leftText.setTextColor(context.getColor(ColorRes.progressDefault))
        }

        // The listener is set again on every bind so a recycled row reports its current item.
        binding.containerLayout.setOnClickListener {
            lessonClickListener.invoke(item)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The casts hold only because onCreateViewHolder inflated the binding that getItemViewType
        // chose for this same item subtype.
        when (val item = getItem(position)) {
            is HomeItem.ChapterItem -> bindChapter(holder.binding as ItemDialogChapterBinding, item)
            is HomeItem.LessonItem -> bindLesson(holder.binding as ItemDialogLessonBinding, item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: ViewBinding = when (viewType) {
            0 -> ItemDialogChapterBinding.inflate(inflater, parent, false)
            1 -> ItemDialogLessonBinding.inflate(inflater, parent, false)
            else -> throw IllegalArgumentException("viewType $viewType is not available")
        }
        return ViewHolder(binding)
    }

    /**
     * Keeps the binding as the base ViewBinding; onBindViewHolder casts it to the concrete type.
     */
    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
}
