/*
 * Shows a fixed list of earned badges. Each badge's position picks an entry of
 * StreakUtils.BADGE_DAYS, and that day count chooses both the icon and the label.
 */
package com.evvalio.ui.main.streak

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evvalio.R
import com.evvalio.databinding.ItemStreakBadgeBinding
import utils.StreakUtils

/**
 * The streak badges earned, each labelled with the streak length that earned it.
 */
class StreakAdapter(private val badges: List<Badge>) : RecyclerView.Adapter<StreakAdapter.BadgeHolder>() {

    /**
     * position is the badge's index in StreakUtils.BADGE_DAYS.
     */
    data class Badge(val position: Int)

    class BadgeHolder(val binding: ItemStreakBadgeBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = badges.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BadgeHolder(ItemStreakBadgeBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BadgeHolder, position: Int) {
        // Badge.position must be a valid index into BADGE_DAYS, because it is read here without a
        // check.
        val days = StreakUtils.BADGE_DAYS[badges[position].position]
        holder.binding.badgeImage.setImageResource(StreakUtils.getStreakIcon(days))
        // The day count is the format argument of streak_badge_days. For example, a BADGE_DAYS
        // entry of 30 formats that string with 30.
        holder.binding.badgeText.text = holder.itemView.context.getString(R.string.streak_badge_days, days)
    }
}
