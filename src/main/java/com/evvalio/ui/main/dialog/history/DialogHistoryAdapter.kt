/*
 * Shows dialog history in a RecyclerView that mixes date header rows and history rows, each built
 * from a different view binding. getItemViewType maps the item kind to 0 or 1, onCreateViewHolder
 * inflates the binding for that number, and onBindViewHolder casts the holder's binding back by
 * item kind, so the three must stay in step. Clicking a history row hands its item to the
 * constructor's callback, and list updates are diffed through diffCallback.
 */
package com.evvalio.ui.main.dialog.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.evvalio.R
import com.evvalio.databinding.ItemDialogHistoryBinding
import com.evvalio.databinding.ItemDialogHistoryDateBinding
import java.time.format.DateTimeFormatter

class DialogHistoryAdapter(
    private val onItemClick: (DialogItem.History) -> Unit
) : ListAdapter<DialogItem, DialogHistoryAdapter.ViewHolder>(diffCallback) {
    /**
     * Date items are type 0 and history items type 1; these numbers must match the branches in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is DialogItem.Date -> 0
            is DialogItem.History -> 1
        }
    }

    fun bindDateItem(binding: ItemDialogHistoryDateBinding, item: DialogItem.Date) {
        // The pattern gives the full month name and a two-digit day, so the fifth of March prints
        // as "March 05" in an English default locale; no year is shown.
        binding.messageText.text = item.date.format(
            DateTimeFormatter.ofPattern("MMMM dd")
        )
    }

    fun bindHistoryItem(binding: ItemDialogHistoryBinding, item: DialogItem.History) {
        val context = binding.root.context
        binding.subtitleText.text = item.title
        if (item.challengesCount > 0) {
            binding.titleText.text = context.getString(
                R.string.dialog_log_challenges_format,
                item.completedChallengesCount,
                item.challengesCount
            )
            // Both branches set the text color because rows are reused: a row drawn as 0 of 5 in
            // the none-completed color would otherwise keep that color when rebound to 2 of 5.
            binding.titleText.setTextColor(
                context.getColor(
                    if (item.completedChallengesCount != 0) {
                        R.color.challenges_text
                    } else {
                        R.color.challenges_none_completed
                    }
                )
            )
        } else {
            binding.titleText.text = context.getString(R.string.dialog_log_no_challenges)
            binding.titleText.setTextColor(
                context.getColor(
                    R.color.challenges_text
                )
            )
        }
        binding.root.setOnClickListener { onItemClick(item) }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        // The casts rely on onCreateViewHolder having inflated the binding that matches this
        // item's view type.
        when (val item = getItem(position)) {
            is DialogItem.Date -> bindDateItem((binding as ItemDialogHistoryDateBinding), item)
            is DialogItem.History -> bindHistoryItem((binding as ItemDialogHistoryBinding), item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: ViewBinding = when (viewType) {
            0 -> ItemDialogHistoryDateBinding.inflate(inflater, parent, false)
            1 -> ItemDialogHistoryBinding.inflate(inflater, parent, false)
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
        return ViewHolder(binding)
    }

    class ViewHolder(val binding: ViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<DialogItem>() {
            // Identity uses only id, so ids must be unique across date and history rows; contents
            // are then compared with data class equality over all fields.
            override fun areItemsTheSame(oldItem: DialogItem, newItem: DialogItem): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: DialogItem, newItem: DialogItem): Boolean {
                return oldItem == newItem
            }
        }
    }
}
