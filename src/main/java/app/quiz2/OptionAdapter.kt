/*
 * Shows a fixed list of option strings as tappable cards for choosing a single answer. After
 * setSelectedPosition records the chosen index and whether it was right, every card is redrawn
 * disabled and only the chosen one takes the correct or wrong colours. Each bind rebuilds the
 * label's styled text from the raw option and applies the language font.
 */
package app.quiz2

import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardHeaderBinding
import app.res.ColorRes
import app.spans.BoldSpan
import app.spans.ItalicSpan
import app.spans.PaddingSpan
import app.spans.RubySpan
import app.spans.UnderlineMarkSpan
import app.util.LanguageFont

class OptionAdapter(
    options: List<String>,
    private val languageId: String,
    private var rubyEnabled: Boolean,
    private val itemClickListener: (String, Int) -> Unit
) :
    RecyclerView.Adapter<OptionAdapter.OptionViewHolder>() {

    class OptionViewHolder(val binding: CardHeaderBinding) :
        RecyclerView.ViewHolder(binding.root)

    private val options: List<String> = options
    private var hasSelection: Boolean = false
    /**
     * -1 matches no position, so before any selection every card is drawn normally.
     */
    private var selectedIndex: Int = -1
    private var isCorrect: Boolean = false

    fun setSelectedPosition(position: Int, isCorrect: Boolean) {
        selectedIndex = position
        // Nothing in this class sets hasSelection back to false, so after the first call the cards
        // stay disabled.
        hasSelection = true
        this.isCorrect = isCorrect
        // The whole range is redrawn because every card's enabled state changes, not only the
        // chosen one's; setSelectedPosition(2, false) paints card 2 in the wrong colours and
        // leaves the rest normal.
        notifyItemRangeChanged(0, itemCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        return OptionViewHolder(
            CardHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        )
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val option = options[position]
        val binding = holder.binding

        val context = binding.root.context
        binding.cardView.isEnabled = !hasSelection
        if (position == selectedIndex) {
            if (isCorrect) {
                binding.cardView.strokeColor = context.getColor(ColorRes.correct_stroke)
                binding.cardView.setCardBackgroundColor(context.getColor(ColorRes.correct_background))
                binding.labelView.setTextColor(context.getColor(ColorRes.option_correct_text))
            } else {
                binding.cardView.strokeColor = context.getColor(ColorRes.wrong_stroke)
                binding.cardView.setCardBackgroundColor(context.getColor(ColorRes.wrong_background))
                binding.labelView.setTextColor(context.getColor(ColorRes.option_wrong_text))
            }
        } else {
            binding.cardView.strokeColor = context.getColor(ColorRes.normal_stroke)
            binding.cardView.setCardBackgroundColor(context.getColorStateList(ColorRes.card_background))
            binding.labelView.setTextColor(context.getColor(ColorRes.option_normal_text))
        }

        // A fresh builder on each bind keeps spans from an earlier ruby setting off the label.
        val builder = SpannableStringBuilder(option)
        RubySpan.applyRuby(builder, rubyEnabled)
        PaddingSpan.apply(builder, rubyEnabled)
        UnderlineMarkSpan.apply(builder)
        BoldSpan.apply(builder)
        ItalicSpan.apply(builder)
        binding.labelView.text = builder

        LanguageFont.applyFont(binding.labelView, languageId)

        binding.cardView.setOnClickListener { handleItemClick(option, holder) }
    }

    override fun getItemCount(): Int {
        return options.size
    }

    private fun handleItemClick(option: String, holder: OptionViewHolder) {
        // The position is read at tap time rather than at bind time, so it follows moves; it is
        // RecyclerView.NO_POSITION if the holder is no longer bound to this adapter's data.
        itemClickListener(option, holder.bindingAdapterPosition)
    }

    fun setRubyEnabled(enabled: Boolean) {
        rubyEnabled = enabled
        // No payload is given, so every card runs the full bind again, including its colours and
        // click listener.
        notifyItemRangeChanged(0, itemCount)
    }
}
