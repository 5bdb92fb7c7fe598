/*
 * Renders conversation messages as CheckableRowBinding rows, with the speaker in the title and the
 * message text and translation below it. A check icon on each row passes that message's text to
 * the optional onTextClick callback. Title backgrounds alternate between two colours by row
 * position.
 */
package app.snap.adapter

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CheckableRowBinding
import app.res.ColorRes
import com.evvalio.model.ai.SnapConversationMessage

class SnapConversationAdapter(
    private val messages: List<SnapConversationMessage>,
    private val onTextClick: ((String) -> Unit)?
) :
    RecyclerView.Adapter<SnapConversationAdapter.ConversationViewHolder>() {
    class ConversationViewHolder(val binding: CheckableRowBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return messages.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConversationViewHolder {
        val binding =
            CheckableRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ConversationViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ConversationViewHolder, position: Int) {
        holder.binding.also {
            val context = it.root.context
            val item = messages[position]
            // The colour depends on position parity, not on the speaker. Rows 0 and 2 take
            // speakerBackgroundEven and row 1 takes speakerBackgroundOdd, even when the same
            // speaker repeats.
            val color = when {
                position % 2 == 0 -> context.getColor(ColorRes.speakerBackgroundEven)
                else -> context.getColor(ColorRes.speakerBackgroundOdd)
            }
            it.titleText.also { titleText ->
                titleText.background = ColorDrawable(color)
                titleText.text = item.speaker
            }
            it.subtitleText.text = item.text
            it.valueText.text = item.translation
            // The listener is reassigned on each bind so that a recycled row reports the text of
            // the message it currently shows.
            it.checkIcon.setOnClickListener { view: View ->
                onMessageClicked(item, view)
            }
        }
    }

    /**
     * If onTextClick is null, the click is a no-op, and the view argument is not used.
     */
    private fun onMessageClicked(message: SnapConversationMessage, view: View) {
        this.onTextClick?.invoke(message.text)
    }
}
