/*
 * Shows snap chat messages in a RecyclerView with a bot or user row layout for each item.
 * getItemViewType maps each message to a type code, onCreateViewHolder inflates the binding for
 * that code, and onBindViewHolder casts the binding back by message kind, so these mappings must
 * stay in step. Every text view gets the font for the language id given at construction.
 */
package com.evvalio.ui.main.snap.capture

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.evvalio.databinding.ItemSnapFollowUpMessageBunpoAiBinding
import com.evvalio.databinding.ItemSnapFollowUpMessageUserBinding

import app.util.LanguageFont

internal class SnapMessageAdapter(
  private val languageId: String,
) : ListAdapter<SnapMessage, SnapMessageAdapter.MessageViewHolder>(DIFF_CALLBACK) {
  /**
   * The when covers the sealed interface fully, so a new top-level message kind fails to compile
   * here rather than reaching the else branch below.
   */
  override fun getItemViewType(position: Int) = when (getItem(position)) {
    is SnapMessage.BotMessage -> TYPE_BOT_MESSAGE
    is SnapMessage.User -> TYPE_USER_MESSAGE
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val binding = when (viewType) {
      TYPE_BOT_MESSAGE -> ItemSnapFollowUpMessageBunpoAiBinding.inflate(inflater, parent, false)
      TYPE_USER_MESSAGE -> ItemSnapFollowUpMessageUserBinding.inflate(inflater, parent, false)
      else -> throw IllegalArgumentException("Unknown view type: $viewType")
    }
    return MessageViewHolder(binding)
  }

  override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
    val binding = holder.binding
    // The cast relies on the holder having been created for this position's view type, which
    // getItemViewType chose from the same message.
    when (val message = getItem(position)) {
      is SnapMessage.BotMessage -> bindBotMessage(binding as ItemSnapFollowUpMessageBunpoAiBinding, message)
      is SnapMessage.User -> bindUserMessage(binding as ItemSnapFollowUpMessageUserBinding, message)
    }
  }

  private fun bindBotMessage(binding: ItemSnapFollowUpMessageBunpoAiBinding, message: SnapMessage.BotMessage) {
    // Loading shows only the spinner; Success and Error both show the content area, and an Error
    // row gets null text, so it shows empty.
    val isLoading = message is SnapMessage.BotMessage.Loading
    binding.messageLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
    binding.messageContent.visibility = if (isLoading) View.GONE else View.VISIBLE
    if (!isLoading) {
      binding.messageText.apply {
        text = (message as? SnapMessage.BotMessage.Success)?.text
        LanguageFont.applyFont(this, languageId)
      }
    }
  }

  private fun bindUserMessage(binding: ItemSnapFollowUpMessageUserBinding, message: SnapMessage.User) {
    binding.messageText.apply {
      text = message.text
      LanguageFont.applyFont(this, languageId)
    }
  }

  class MessageViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

  companion object {
    private const val TYPE_BOT_MESSAGE = 0
    private const val TYPE_USER_MESSAGE = 1

    private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SnapMessage>() {
      // Same contents
      override fun areContentsTheSame(old: SnapMessage, new: SnapMessage): Boolean {
        return old == new
      }

      // Same item
      override fun areItemsTheSame(old: SnapMessage, new: SnapMessage): Boolean {
        // Identity is the id alone, so a Loading entry replaced by a Success with the same id is
        // updated in place instead of being removed and reinserted.
        return old.id == new.id
      }
    }
  }
}
