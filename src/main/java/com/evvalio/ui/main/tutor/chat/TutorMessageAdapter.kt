/*
 * Shows tutor chat items in a RecyclerView, with one layout each for tutor replies, user messages
 * and system messages. getItemViewType maps the item's class to 0, 1 or 2, and onCreateViewHolder
 * inflates the matching binding. onBindViewHolder then casts the binding back according to the
 * item's class, so these three places must stay in step. List updates go through DiffUtil, which
 * matches items by id.
 */
package com.evvalio.ui.main.tutor.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.evvalio.databinding.ItemTutorMessageAiBinding
import com.evvalio.databinding.ItemTutorMessageSystemBinding
import com.evvalio.databinding.ItemTutorMessageUserBinding
import app.util.LanguageFont

class TutorMessageAdapter(val languageId: String) :
    ListAdapter<TutorMessageItem, TutorMessageAdapter.MessageViewHolder>(DIFF_CALLBACK) {
    class MessageViewHolder(val binding: ViewBinding) :
        RecyclerView.ViewHolder(binding.root)


    companion object {
        /**
         * Items with equal ids count as the same row, and a row is redrawn when the items differ
         * by ==. A placeholder replaced by a reply with another id is therefore removed and
         * inserted rather than changed.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TutorMessageItem>() {

            override fun areItemsTheSame(
                oldItem: TutorMessageItem,
                newItem: TutorMessageItem
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: TutorMessageItem,
                newItem: TutorMessageItem
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is TutorMessageItem.TutorResponseItem -> 0
            is TutorMessageItem.User -> 1
            is TutorMessageItem.System -> 2
        }
    }

    /**
     * Both visibilities are set on every bind, so a recycled view does not keep the spinner or the
     * text from its previous item.
     */
    fun bindAiMessage(binding: ItemTutorMessageAiBinding, item: TutorMessageItem.TutorResponseItem) {
        val isLoading = item is TutorMessageItem.TutorResponseItem.Loading
        binding.messageLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.messageText.visibility = if (isLoading) View.GONE else View.VISIBLE
        if (!isLoading) {
            // A tutor reply that is neither Loading nor Success gets null text, which clears
            // whatever the recycled view showed before.
            val text = (item as? TutorMessageItem.TutorResponseItem.Success)?.text
            binding.messageText.text = text
            LanguageFont.applyFont(binding.messageText, languageId)
        }
    }


    fun bindUserMessage(
        binding: ItemTutorMessageUserBinding,
        item: TutorMessageItem.User,
    ) {
        binding.messageText.text = item.text
        // The language font is applied to user and tutor text only; system text keeps the layout's
        // font.
        LanguageFont.applyFont(binding.messageText, languageId)
    }

    fun bindSystemMessage(binding: ItemTutorMessageSystemBinding, item: TutorMessageItem.System) {
        binding.messageText.text = item.text
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> MessageViewHolder(ItemTutorMessageAiBinding.inflate(inflater, parent, false))
            1 -> MessageViewHolder(ItemTutorMessageUserBinding.inflate(inflater, parent, false))
            2 -> MessageViewHolder(ItemTutorMessageSystemBinding.inflate(inflater, parent, false))
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    override fun onBindViewHolder(
        holder: MessageViewHolder,
        position: Int
    ) {
        val binding = holder.binding
        val item = getItem(position)
        when (item) {
            is TutorMessageItem.User -> bindUserMessage(binding as ItemTutorMessageUserBinding, item)
            is TutorMessageItem.TutorResponseItem -> bindAiMessage(binding as ItemTutorMessageAiBinding, item)
            is TutorMessageItem.System -> bindSystemMessage(binding as ItemTutorMessageSystemBinding, item)
        }
    }
}
