/*
 * Streak length in days plus a start date, stored as text that defaults to today's local
 * yyyy-MM-dd.
 */
package com.evvalio.data.entity

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

data class CurrentStreak(
    var days: Int = 0,
    var startAt: String = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
)
