/*
 * Builds one view holder per chart item, choosing the header layout for header items and the cell
 * layout for everything else. Because holders are recycled, each bind resets the flexbox wrap
 * flag, the texts, the reading visibility and the click state. The furigana flag is held by the
 * adapter and changed only through setFuriganaEnabled, which rebinds every row so the new flag
 * takes effect.
 */
package chart

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evvalio.databinding.ChartCellItemBinding
import com.evvalio.databinding.ChartHeaderItemBinding
import com.evvalio.ui.chart.CharacterChartCellItem
import com.evvalio.ui.chart.CharacterChartHeaderItem
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * Shows a character chart in a flexbox list: headers take a whole line, a cell marked newRow
 * starts a new line, and the sub text (reading) shows only while furigana is enabled.
 */
class ChartAdapter(
    private val items: List<ChartItem>,
    private var furiganaEnabled: Boolean,
    private val onItemClick: (CharacterChartCellItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class HeaderViewHolder(val binding: ChartHeaderItemBinding) : RecyclerView.ViewHolder(binding.root)

    class CellViewHolder(val binding: ChartCellItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Rebinds every position instead of resetting the list, because reading visibility is applied
     * only in onBindViewHolder.
     */
    fun setFuriganaEnabled(enabled: Boolean) {
        furiganaEnabled = enabled
        notifyItemRangeChanged(0, items.size)
    }

    override fun getItemCount() = items.size

    /**
     * Headers get type 0 and all other items get type 1. onCreateViewHolder relies on the same
     * numbers, and any non-header item is cast to a cell item when bound.
     */
    override fun getItemViewType(position: Int) = if (items[position] is CharacterChartHeaderItem) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            HeaderViewHolder(ChartHeaderItemBinding.inflate(inflater, parent, false))
        } else {
            CellViewHolder(ChartCellItemBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Is null when the list is not laid out by FlexboxLayoutManager, in which case the wrap
        // flags are skipped.
        val params = holder.itemView.layoutParams as? FlexboxLayoutManager.LayoutParams
        when (holder) {
            is HeaderViewHolder -> {
                params?.isWrapBefore = true
                holder.binding.nameText.text = (items[position] as CharacterChartHeaderItem).name
            }
            is CellViewHolder -> {
                val item = items[position] as CharacterChartCellItem
                // Assigned on every bind, even when false, so a recycled holder does not keep an
                // earlier line break.
                params?.isWrapBefore = item.newRow
                holder.binding.mainText.text = item.mainText
                holder.binding.subText.text = item.subText
                // INVISIBLE keeps the reading's space, so cell heights stay the same when furigana
                // is toggled.
                holder.binding.subText.visibility = if (furiganaEnabled) View.VISIBLE else View.INVISIBLE
                // An empty slot (no text) is not clickable. Set after the listener, which makes the
                // view clickable.
                holder.itemView.setOnClickListener { onItemClick(item) }
                holder.itemView.isClickable = item.mainText != null
            }
        }
    }
}
