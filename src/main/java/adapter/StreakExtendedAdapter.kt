/*
 * Shows a list of StreakExtendedItem values as RecyclerView rows. Each holder keeps its inflated
 * binding, and each bind copies the item's day name and image resource id into the two views of
 * that binding.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evvalio.databinding.ItemStreakExtendedBinding
import com.evvalio.domain.streak.StreakExtendedItem

/**
 * One cell per day of the week: its name over its image.
 */
class StreakExtendedAdapter(private val items: List<StreakExtendedItem>) :
    RecyclerView.Adapter<StreakExtendedAdapter.DayHolder>() {

    class DayHolder(val binding: ItemStreakExtendedBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = items.size

    /**
     * The row is inflated with the parent for its layout params but not attached; RecyclerView
     * attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DayHolder(ItemStreakExtendedBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: DayHolder, position: Int) {
        holder.binding.dayName.text = items[position].dayName
        holder.binding.dayImage.setImageResource(items[position].image)
    }
}
