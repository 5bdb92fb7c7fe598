/*
 * Shows a flat list of TopicItem rows with two view types. Headers use the header layout, topics
 * use the topic layout, and one ViewHolder class holds either binding. getItemViewType picks the
 * number, onCreateViewHolder inflates the matching binding, and onBindViewHolder casts back to it.
 * The type numbers in these places must therefore agree, or the cast fails.
 */
package com.evvalio.ui.main.tutor.topic

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.evvalio.databinding.ItemTutorTopicBinding
import com.evvalio.databinding.ItemTutorTopicHeaderBinding

/**
 * The topics of one category under their subcategory headers; tapping a topic calls [onClick] with
 * its id.
 */
class TopicAdapter(
    private val onClick: (String) -> Unit,
) : ListAdapter<TopicItem, TopicAdapter.ViewHolder>(DIFF_CALLBACK) {

    /**
     * The binding is kept as the ViewBinding supertype, so onBindViewHolder must cast it to the
     * layout that getItemViewType chose for the position.
     */
    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * 0 means header and 1 means topic; the when needs no else branch because TopicItem is sealed.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is TopicItem.Header -> 0
        is TopicItem.Topic -> 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Any type other than 0 gets the topic layout, so a new kind of row would need its own
            // number here and in getItemViewType.
            0 -> ViewHolder(ItemTutorTopicHeaderBinding.inflate(inflater, parent, false))
            else -> ViewHolder(ItemTutorTopicBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is TopicItem.Header -> (holder.binding as ItemTutorTopicHeaderBinding).headerText.text = item.title
            is TopicItem.Topic -> with(holder.binding as ItemTutorTopicBinding) {
                topicText.text = item.topic
                explanationText.text = item.explanation
                // Set on every bind, so a recycled topic row reports the id of the topic it shows
                // now. Header rows get no listener.
                root.setOnClickListener { onClick(item.id) }
            }
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TopicItem>() {
            // A header and a topic may share an id, so the kind takes part in the identity.
            override fun areItemsTheSame(oldItem: TopicItem, newItem: TopicItem) =
                oldItem::class == newItem::class && oldItem.id == newItem.id

            // Data class equality over the id and texts (the title for headers) decides whether a
            // matched row is rebound.
            override fun areContentsTheSame(oldItem: TopicItem, newItem: TopicItem) = oldItem == newItem
        }
    }
}
