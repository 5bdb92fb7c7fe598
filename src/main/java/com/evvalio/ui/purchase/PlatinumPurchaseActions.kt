/*
 * Defines the two navigation actions that leave the platinum purchase screen, each pairing a fixed
 * ViewIds action id with a one-entry argument Bundle. The nested data classes implement
 * NavDirections, and the companion factory returns them typed only as that interface. Navigation
 * reads actionId and then arguments. The Bundle is built only at that read, so a type that is
 * neither Parcelable nor Serializable fails there, not when the action is constructed.
 */
package com.evvalio.ui.purchase

import android.os.Bundle
import android.os.Parcelable
import app.res.ViewIds
import com.evvalio.model.PurchasePlan
import com.evvalio.model.PurchaseReason
import java.io.Serializable
import androidx.navigation.NavDirections

/**
 * Navigation actions from the platinum purchase screen.
 */
class PlatinumPurchaseActions {
    /**
     * Carries the PurchaseReason to the plus screen under the key "reason". Equality compares
     * reason only, since actionId is declared in the body and not in the constructor.
     */
    data class PlatinumToPlusAction(
        val reason: PurchaseReason
    ) : NavDirections {
        override val actionId: Int = ViewIds.action_purchase_platinum_to_plus
        
        // The argument is stored as Parcelable or Serializable depending on its type
        override val arguments: Bundle get() = Bundle().apply {
            // The check runs on the declared class, not the runtime value, so every reason takes
            // the same branch. An enum type that is not Parcelable lands in the Serializable
            // branch because Java enums implement Serializable.
            if (Parcelable::class.java.isAssignableFrom(PurchaseReason::class.java)) {
                putParcelable("reason", reason as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(PurchaseReason::class.java)) {
                    throw UnsupportedOperationException(
                        PurchaseReason::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                putSerializable("reason", reason as Serializable)
            }
        }

        override fun toString(): String = "ActionPurchasePlatinumToPlus(reason=$reason)"
    }
    
    data class PlatinumToCompleteAction(
        val plan: PurchasePlan
    ) : NavDirections {
        override val actionId: Int = ViewIds.action_purchase_platinum_to_complete
        
        // The argument is stored as Parcelable or Serializable depending on its type
        override val arguments: Bundle get() = Bundle().apply {
            if (Parcelable::class.java.isAssignableFrom(PurchasePlan::class.java)) {
                putParcelable("plan", plan as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(PurchasePlan::class.java)) {
                    throw UnsupportedOperationException(
                        PurchasePlan::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                putSerializable("plan", plan as Serializable)
            }
        }

        override fun toString(): String = "ActionPurchasePlatinumToComplete(plan=$plan)"
    }
    
    /**
     * Callers get the NavDirections interface, so the concrete action class can change without
     * touching them.
     */
    companion object PlatinumActionsFactory {
        fun createToPlusAction(reason: PurchaseReason): NavDirections {
            return PlatinumToPlusAction(reason)
        }
        
        fun createToCompleteAction(plan: PurchasePlan): NavDirections {
            return PlatinumToCompleteAction(plan)
        }
    }
}
