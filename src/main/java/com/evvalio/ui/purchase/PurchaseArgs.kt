/*
 * Reads the arguments of the plus and completion screens out of their navigation bundles: reason
 * under "reason" and plan under "plan". Any bundle built for these screens must use the same keys.
 */
package com.evvalio.ui.purchase

import android.os.Bundle
import androidx.navigation.NavArgs
import app.settings.requireArgument
import com.evvalio.model.PurchasePlan
import com.evvalio.model.PurchaseReason

data class PurchasePlusFragmentArgs(val reason: PurchaseReason) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PurchasePlusFragmentArgs = PurchasePlusFragmentArgs(bundle.requireArgument("reason"))
    }
}

data class PurchaseCompleteFragmentArgs(val plan: PurchasePlan) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PurchaseCompleteFragmentArgs = PurchaseCompleteFragmentArgs(bundle.requireArgument("plan"))
    }
}
