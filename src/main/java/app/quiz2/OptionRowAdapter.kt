/*
 * Renders a fixed set of option strings as material cards for picking one answer.
 * setSelectedPosition stores the picked index and whether it is correct, then redraws all cards so
 * that every card is disabled and the picked one shows the correct or wrong colours. Each bind
 * styles the label from the raw string and applies the language font.
 */
package app.quiz2

import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.MaterialCardBinding
import app.res.ColorRes
import app.spans.BoldSpan
import app.spans.ItalicSpan
import app.spans.PaddingSpan
import app.spans.RubySpan
import app.spans.UnderlineMarkSpan
import app.util.LanguageFont

class OptionRowAdapter(
    options: List<String>,
    private val languageId: String,
    private var rubyEnabled: Boolean,
    private val itemClickListener: (String, Int) -> Unit,
) :
    RecyclerView.Adapter<OptionRowAdapter.OptionRowViewHolder>() {

    class OptionRowViewHolder(val binding: MaterialCardBinding) :
        RecyclerView.ViewHolder(binding.root)

    private val options: List<String> = options
    private var hasSelection: Boolean = false
    /**
     * This starts at -1, a value no position equals, so until a pick is made all cards use the
     * normal colours.
     */
    private var selectedIndex: Int = -1
    private var isCorrect: Boolean = false

    fun setSelectedPosition(position: Int, isCorrect: Boolean) {
        selectedIndex = position
        // This stays true once set, since nothing here resets it.
        hasSelection = true
        this.isCorrect = isCorrect
        // All cards are redrawn because each one's enabled state flips; after
        // setSelectedPosition(0, true), card 0 shows the correct colours and cards 1 onward show
        // the normal ones.
        notifyItemRangeChanged(0, itemCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionRowViewHolder {
        return OptionRowViewHolder(
            MaterialCardBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: OptionRowViewHolder, position: Int) {
        val option = options[position]
        val binding = holder.binding

        val context = binding.root.context
        // Cards are clickable only until an option has been picked.
        binding.cardView.isEnabled = !hasSelection
        if (position == selectedIndex) {
            if (isCorrect) {
                binding.cardView.strokeColor = context.getColor(ColorRes.correct_stroke)
                binding.cardView.setCardBackgroundColor(context.getColor(ColorRes.correct_background))
                binding.label.setTextColor(context.getColor(ColorRes.option_correct_text))
            } else {
                binding.cardView.strokeColor = context.getColor(ColorRes.wrong_stroke)
                binding.cardView.setCardBackgroundColor(context.getColor(ColorRes.wrong_background))
                binding.label.setTextColor(context.getColor(ColorRes.option_wrong_text))
            }
        } else {
            binding.cardView.strokeColor = context.getColor(ColorRes.normal_stroke)
            binding.cardView.setCardBackgroundColor(context.getColorStateList(ColorRes.card_background))
            binding.label.setTextColor(context.getColor(ColorRes.option_normal_text))
        }

        // The label is rebuilt from the plain option on each bind, so spans from a previous ruby
        // setting are not kept.
        val builder = SpannableStringBuilder(option)
        RubySpan.applyRuby(builder, rubyEnabled)
        PaddingSpan.apply(builder, rubyEnabled)
        UnderlineMarkSpan.apply(builder)
        BoldSpan.apply(builder)
        ItalicSpan.apply(builder)
        binding.label.text = builder

        LanguageFont.applyFont(binding.label, languageId)

        binding.cardView.setOnClickListener { handleItemClick(option, holder) }
    }

    override fun getItemCount(): Int {
        return options.size
    }

    private fun handleItemClick(option: String, holder: OptionRowViewHolder) {
        // bindingAdapterPosition is read when the card is tapped, so it follows later moves; it is
        // RecyclerView.NO_POSITION once the holder no longer maps to an item.
        itemClickListener(option, holder.bindingAdapterPosition)
    }

    fun setRubyEnabled(enabled: Boolean) {
        rubyEnabled = enabled
        // Without a payload, each card is fully rebound, so its colours and click listener are set
        // again too.
        notifyItemRangeChanged(0, itemCount)
    }
}
