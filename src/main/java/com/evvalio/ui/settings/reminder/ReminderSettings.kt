/*
 * Supplies two argument-free navigation actions, each wrapping a navigation action id, through
 * companion functions so callers need no instance.
 */
package com.evvalio.ui.settings.reminder

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.evvalio.R

class ReminderSettingsDirections {
    companion object {
        fun primaryReminderSetting(): NavDirections {
            return ActionOnlyNavDirections(R.id.primary_reminder_setting)
        }

        fun secondaryReminderSetting(): NavDirections {
            return ActionOnlyNavDirections(R.id.secondary_reminder_setting)
        }
    }
}
