/*
 * Binds a fixed list of course levels to image rows and reports the chosen level to the caller.
 * Each row is inflated from the same layout, filled from one CourseLevelItem, and given a click
 * handler that passes that item's level to the callback given at construction.
 */
package com.evvalio.ui.courses

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ConstraintImageBinding
import com.evvalio.model.course.CourseLevel

class CourseLevelAdapter(
    private val items: List<CourseLevelItem>,
    private val clickListener: (CourseLevel) -> Unit
) : RecyclerView.Adapter<CourseLevelAdapter.CourseLevelViewHolder>() {

    data class CourseLevelItem(val level: CourseLevel, val name: String, val description: String, val image: Int)

    class CourseLevelViewHolder(val binding: ConstraintImageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseLevelViewHolder {
        val binding = ConstraintImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CourseLevelViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: CourseLevelViewHolder, position: Int) {
        val item = items[position]
        with(holder.binding) {
            // The item's name goes into the subtitle view and its description into the title view.
            subtitle.text = item.name
            title.text = item.description
            icon.setImageResource(item.image)
            // A new listener is set on every bind, so a recycled holder always reports the level
            // of the item it currently shows.
            root.setOnClickListener {
                clickListener.invoke(item.level)
            }
        }
    }

}
