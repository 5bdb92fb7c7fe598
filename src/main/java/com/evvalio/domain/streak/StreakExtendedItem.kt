package com.evvalio.domain.streak

/**
 * Represents an extended streak item.
 *
 * This data class holds two properties:
 *
 * @property dayName The name of the day.
 * @property image The image associated with this streak item.
 */
data class StreakExtendedItem(
    val dayName: String,
    val image: Int
)
