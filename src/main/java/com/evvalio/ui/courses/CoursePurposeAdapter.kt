/*
 * Shows a fixed list of course purposes as overlay tiles and hands the tapped purpose back to the
 * caller. Each tile takes its text and picture from one CoursePurposeItem and forwards that item's
 * purpose to the click callback.
 */
package com.evvalio.ui.courses

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemOverlayBinding
import com.evvalio.model.CoursePurpose

class CoursePurposeAdapter(
    private val items: List<CoursePurposeItem>,
    private val clickListener: (CoursePurpose) -> Unit
) : RecyclerView.Adapter<CoursePurposeAdapter.CoursePurposeViewHolder>() {

    /**
     * The name and image fields are resource ids: name is passed to setText(Int) and image to
     * setImageResource.
     */
    data class CoursePurposeItem(val purpose: CoursePurpose, val name: Int, val image: Int)

    class CoursePurposeViewHolder(val binding: ItemOverlayBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoursePurposeViewHolder {
        val binding = ItemOverlayBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CoursePurposeViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: CoursePurposeViewHolder, position: Int) {
        val item = items[position]
        with(holder.binding) {
            textview3.setText(item.name)
            iconView.setImageResource(item.image)
            // The listener is replaced on each bind, so recycled views report the purpose of their
            // current item.
            root.setOnClickListener {
                clickListener.invoke(item.purpose)
            }
        }
    }

}
