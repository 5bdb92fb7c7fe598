/*
 * Supplies the two argument-free navigation actions that the settings fragment uses, one for
 * language settings and one for purchase, each built from an action id.
 */
package com.evvalio.ui.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.res.ViewIds

class SettingsItems {
    companion object {
        fun primaryItem(): NavDirections = ActionOnlyNavDirections(ViewIds.actionLanguageSettings)
        fun secondaryItem(): NavDirections = ActionOnlyNavDirections(ViewIds.actionPurchase)
    }
}
