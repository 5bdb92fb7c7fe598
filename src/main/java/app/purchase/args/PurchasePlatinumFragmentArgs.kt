/*
 * Reads the required "reason" argument into a PurchaseReason; requireArgument throws when the key
 * is missing, and casts the value without a check.
 */
package app.purchase.args

import android.os.Bundle
import androidx.navigation.NavArgs
import app.settings.requireArgument
import com.evvalio.model.PurchaseReason

data class PurchasePlatinumFragmentArgs(val reason: PurchaseReason) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PurchasePlatinumFragmentArgs = PurchasePlatinumFragmentArgs(bundle.requireArgument("reason"))
    }
}
