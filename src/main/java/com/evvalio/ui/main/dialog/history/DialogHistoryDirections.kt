/*
 * Supplies the navigation action, with no arguments, that is taken when a history row is clicked.
 */
package com.evvalio.ui.main.dialog.history

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.evvalio.R

class DialogHistoryDirections private constructor() {
    companion object {
        fun getDirections(): NavDirections =
            ActionOnlyNavDirections(R.id.action)
    }
}
