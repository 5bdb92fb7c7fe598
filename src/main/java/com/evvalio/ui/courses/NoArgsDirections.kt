/*
 * Builds the argument-free navigation action that leads to the home destination.
 */
package com.evvalio.ui.courses

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.res.ViewIds

class NoArgsDirections {
    companion object {
        fun actionToHome(): NavDirections {
            return ActionOnlyNavDirections(ViewIds.action_to_home)
        }
    }
}
