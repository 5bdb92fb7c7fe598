/*
 * Shows text options as cards in a RecyclerView and lets the user pick pairs from two alternating
 * columns. Each option carries a status. Clicks, pair marking and ruby toggling change the items,
 * then notify the adapter with a RUBY or STATUS payload so the partial bind redraws only the text
 * or only the styling. The full bind draws both and installs the click handler. That handler
 * compares the new pick with the earlier SELECTED one and reports a cross-column pair through the
 * listener, and the caller can mark the pair through markPair.
 */
package app.quiz2

import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardItemBinding2
import app.res.ColorRes
import app.spans.BoldSpan
import app.spans.ItalicSpan
import app.spans.PaddingSpan
import app.spans.RubySpan
import app.spans.UnderlineMarkSpan
import app.util.LanguageFont

class OptionAdapter2(
    options: List<String>,
    val languageId: String,
    rubyVisible: Boolean,
    private val pairSelectedListener: (String, Int, String, Int) -> Unit
) : RecyclerView.Adapter<OptionAdapter2.OptionViewHolder>() {

    enum class PayloadType {
        RUBY, STATUS
    }

    enum class OptionStatus {
        NORMAL, SELECTED, CORRECT, WRONG, FINISHED
    }

    data class OptionWithStatus(
        val option: String,
        var status: OptionStatus
    )

    private var rubyVisible = rubyVisible
    /**
     * Items keep the order of options and all start NORMAL; duplicate strings become separate
     * entries, so positions, not text, identify an option.
     */
    private val items = options.map { OptionWithStatus(it, OptionStatus.NORMAL) }.toMutableList()

    class OptionViewHolder(val binding: CardItemBinding2) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val binding = CardItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        return OptionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int, payloads: MutableList<Any?>) {
        // With no payloads this falls back to the two-argument full bind, which redraws everything
        // and also replaces the click listener.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }

        val binding = holder.binding
        val item = items[position]

        // Both payload types can arrive in one list when notifications are merged, so each is
        // checked on its own.
        if (payloads.contains(PayloadType.RUBY)) {
            bindText(binding, item)
        }
        if (payloads.contains(PayloadType.STATUS)) {
            bindStyle(binding, item, position)
        }
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val binding = holder.binding
        val item = items[position]

        bindText(binding, item)
        bindStyle(binding, item, position)

        binding.root.setOnClickListener {
            // The search runs before the clicked item is marked, so it finds the earlier pick, or
            // -1 when nothing was selected.
            val previouslySelectedPosition = items.indexOfFirst { it.status == OptionStatus.SELECTED }
            setStatus(position, OptionStatus.SELECTED)

            if (previouslySelectedPosition == -1) {
                // this is the first item being selected
                return@setOnClickListener
            }
            // Columns are taken from parity, with even positions in one column and odd in the
            // other; for example, a previous pick at 2 and a click at 5 form a pair, while 2 and 4
            // do not. The earlier pick is always passed first, whichever column it is in.
            if (previouslySelectedPosition % 2 != position % 2) {
                // the two options are in different columns and form a pair
                val left = items[previouslySelectedPosition].option
                val leftPosition = previouslySelectedPosition
                val right = item.option
                val rightPosition = holder.bindingAdapterPosition
                // Both options are still SELECTED at this point; this adapter changes them again
                // only through markPair or setStatus.
                pairSelectedListener(left, leftPosition, right, rightPosition)
            } else {
                // the two options are in the same column, so the previous one is deselected
                setStatus(previouslySelectedPosition, OptionStatus.NORMAL)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    fun setRubyVisible(visible: Boolean) {
        rubyVisible = visible
        // Only the text is rebound, because ruby visibility affects the ruby and padding spans but
        // not the status styling.
        notifyItemRangeChanged(0, itemCount, PayloadType.RUBY)
    }

    fun setStatus(position: Int, status: OptionStatus) {
        // Unlike markPair, this has no range check, so position must be a valid index into items.
        items[position].status = status
        notifyItemChanged(position, PayloadType.STATUS)
    }

    fun markPair(position1: Int, position2: Int, correct: Boolean) {
        // A pair with either position out of range is ignored and nothing is redrawn.
        if (position1 !in items.indices || position2 !in items.indices) {
            return
        }
        val status = if (correct) OptionStatus.CORRECT else OptionStatus.WRONG
        setStatus(position1, status)
        setStatus(position2, status)
    }

    // true when no option is left in the NORMAL state
    fun isNoneNormal(): Boolean = items.all { it.status != OptionStatus.NORMAL }

    fun bindText(binding: CardItemBinding2, item: OptionWithStatus) {
        // A fresh builder is made on every bind, so re-applying spans after a ruby toggle starts
        // from the plain option text each time.
        val builder = SpannableStringBuilder(item.option)
        RubySpan.applyRuby(builder, rubyVisible)
        PaddingSpan.apply(builder, rubyVisible)
        UnderlineMarkSpan.apply(builder)
        BoldSpan.apply(builder)
        ItalicSpan.apply(builder)
        binding.cardText.text = builder
        LanguageFont.applyFont(binding.cardText, languageId)
    }

    fun bindStyle(binding: CardItemBinding2, item: OptionWithStatus, position: Int) {
        val context = binding.root.context
        // Only NORMAL cards are enabled; selected, marked and finished cards are all shown
        // disabled.
        binding.cardView.isEnabled = item.status == OptionStatus.NORMAL
        when (item.status) {
            OptionStatus.NORMAL -> {
                binding.cardView.strokeColor = context.getColor(ColorRes.normalStroke)
                binding.cardView.setCardBackgroundColor(context.getColorStateList(ColorRes.normalBackground))
                binding.cardText.setTextColor(context.getColor(ColorRes.normalText))
            }

            OptionStatus.SELECTED -> {
                binding.cardView.strokeColor = context.getColor(ColorRes.selectedStroke)
                binding.cardView.setCardBackgroundColor(context.getColorStateList(ColorRes.selectedBackground))
                binding.cardText.setTextColor(context.getColor(ColorRes.selectedText))
            }

            OptionStatus.CORRECT -> {
                binding.cardView.strokeColor = context.getColor(ColorRes.selectedStroke)
                binding.cardView.setCardBackgroundColor(context.getColor(ColorRes.selectedBackground))
                binding.cardText.setTextColor(context.getColor(ColorRes.selectedText))
                // After 500 ms a CORRECT card moves to FINISHED through setStatus, which posts
                // another STATUS bind that draws the finished colours.
                binding.cardView.postDelayed({ setStatus(position, OptionStatus.FINISHED) }, 500)
            }

            OptionStatus.WRONG -> {
                binding.cardView.strokeColor = context.getColor(ColorRes.wrongStroke)
                binding.cardView.setCardBackgroundColor(context.getColor(ColorRes.wrongBackground))
                binding.cardText.setTextColor(context.getColor(ColorRes.wrongText))
            }

            OptionStatus.FINISHED -> {
                binding.cardView.strokeColor = context.getColor(ColorRes.finishedStroke)
                binding.cardView.setCardBackgroundColor(context.getColorStateList(ColorRes.finishedBackground))
                binding.cardText.setTextColor(context.getColor(ColorRes.finishedText))
            }
        }
    }
}
