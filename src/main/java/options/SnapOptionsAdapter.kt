package options

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.res.ColorRes
import com.evvalio.databinding.ItemSnapOptionBinding

/**
 * The options of a multiple-choice snap quiz, each paired with whether it is the correct one.
 * Once revealed, the correct option is marked in the correct colour.
 */
class SnapOptionsAdapter(
    private val correctIndex: Int,
    private val options: List<Pair<String, Boolean>>,
) : RecyclerView.Adapter<SnapOptionsAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemSnapOptionBinding) : RecyclerView.ViewHolder(binding.root) {
        val defaultColors = binding.optionText.textColors
    }

    private var revealed = false

    fun setRevealed(revealed: Boolean) {
        if (this.revealed == revealed) return
        this.revealed = revealed
        if (correctIndex in options.indices) notifyItemChanged(correctIndex)
    }

    override fun getItemCount(): Int = options.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemSnapOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val (option, isCorrect) = options[position]
        val text = holder.binding.optionText
        text.text = option
        if (revealed && isCorrect) {
            text.setTextColor(text.context.getColor(ColorRes.correctColor))
        } else {
            text.setTextColor(holder.defaultColors)
        }
    }
}
