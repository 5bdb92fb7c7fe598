/*
 * Shows ChatItem rows in a RecyclerView with two layouts, one for AI messages and one for user
 * messages. getItemViewType maps each row to view type 0 or 1, and onCreateViewHolder inflates the
 * matching binding. onBindViewHolder then casts the holder's binding back to that type before
 * filling it. AI rows show loading animations while loading; once loaded they show the text, an
 * optional translate button and any translation. Taps are passed to the two listeners given in the
 * constructor.
 */
package dialog

import android.graphics.drawable.AnimatedVectorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.evvalio.databinding.ItemDialogMessageAiBinding
import com.evvalio.databinding.ItemDialogMessageUserBinding
import app.util.LanguageFont
import app.util.loadUrl

class DialogAdapter(
    private val languageId: String,
    private val aiProfileIconUrl: String,
    private val aiMessageClickListener: (ChatItem.AiMessage.Success) -> Unit,
    private val aiMessageTranslateButtonClickListener: (ChatItem.AiMessage.Success) -> Unit
) : ListAdapter<ChatItem, DialogAdapter.DialogViewHolder>(DIFF_CALLBACK) {

    companion object {

        /**
         * Rows are matched by id and redrawn when any data-class field differs, so a Success that
         * gains a translation rebinds the same row.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ChatItem>() {
            override fun areItemsTheSame(oldItem: ChatItem, newItem: ChatItem): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: ChatItem, newItem: ChatItem): Boolean {
                return oldItem == newItem
            }
        }
    }

    class DialogViewHolder(
        val binding: ViewBinding
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * These numbers must match the cases in onCreateViewHolder; a mismatch would inflate the wrong
     * binding and make the cast in onBindViewHolder fail.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is ChatItem.AiMessage -> 0
            is ChatItem.User -> 1
        }
    }

    private fun bindAiMessage(binding: ItemDialogMessageAiBinding, item: ChatItem.AiMessage) {
        binding.profileImage.loadUrl(aiProfileIconUrl)

        // Exactly one of isLoading and success applies, because AiMessage has only the Loading and
        // Success subtypes.
        val isLoading = item is ChatItem.AiMessage.Loading
        val success = if (item is ChatItem.AiMessage.Success) item else null

        binding.profileLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.messageLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
        // Animations are stopped explicitly because holders are reused, and a holder that showed a
        // Loading row may next bind a Success row.
        if (isLoading) {
            (binding.profileLoading.drawable as? AnimatedVectorDrawable)?.start()
            (binding.messageLoading.drawable as? AnimatedVectorDrawable)?.start()
        } else {
            (binding.profileLoading.drawable as? AnimatedVectorDrawable)?.stop()
            (binding.messageLoading.drawable as? AnimatedVectorDrawable)?.stop()
        }

        binding.messageText.visibility = if (!isLoading) View.VISIBLE else View.GONE
        binding.messageText.text = success?.text
        LanguageFont.applyFont(binding.messageText, languageId)

        // This is reset on every bind so that a recycled holder never keeps a spinner from an
        // earlier translate tap.
        binding.translationLoading.visibility = View.GONE

        binding.translateButton.visibility = if (success?.canTranslate == true) View.VISIBLE else View.GONE

        // The button hides itself and shows the spinner right away. The translation appears only
        // when a later bind brings a Success with its translation set.
        binding.translateButton.setOnClickListener {
            if (success != null) {
                binding.translateButton.visibility = View.GONE
                binding.translationLoading.visibility = View.VISIBLE
                aiMessageTranslateButtonClickListener.invoke(success)
            }
        }

        binding.translationText.visibility = if (success?.translation == null) View.GONE else View.VISIBLE
        binding.translationText.text = success?.translation

        // Taps on a Loading row are ignored because success is null for it.
        binding.container.setOnClickListener {
            if (success != null) {
                aiMessageClickListener.invoke(success)
            }
        }
    }

    private fun bindUserMessage(binding: ItemDialogMessageUserBinding, item: ChatItem.User) {
        binding.messageText.text = item.text
        LanguageFont.applyFont(binding.messageText, languageId)
    }

    override fun onBindViewHolder(holder: DialogViewHolder, position: Int) {
        val binding = holder.binding
        // These casts rely on getItemViewType having picked the layout for the same item type.
        when (val item = getItem(position)) {
            is ChatItem.AiMessage -> bindAiMessage(binding as ItemDialogMessageAiBinding, item)
            is ChatItem.User -> bindUserMessage(binding as ItemDialogMessageUserBinding, item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DialogViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> DialogViewHolder(ItemDialogMessageAiBinding.inflate(inflater, parent, false))
            1 -> DialogViewHolder(ItemDialogMessageUserBinding.inflate(inflater, parent, false))
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }
}
