/*
 * Builds the action to the streak screen with daysInPreviousWeek in its bundle. Whoever reads the
 * argument must use this exact key.
 */
package com.evvalio.ui.main.streak.extended

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import app.settings.BundleDirections
import com.evvalio.R

class StreakExtendedDirections private constructor() {
    companion object {
        fun toStreakAction(daysInPreviousWeek: Int): NavDirections =
            BundleDirections(R.id.to_streak_action, bundleOf("daysInPreviousWeek" to daysInPreviousWeek))
    }
}
