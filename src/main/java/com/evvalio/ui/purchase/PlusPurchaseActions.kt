/*
 * Holds the navigation actions out of the plus purchase screen: one toward platinum carrying a
 * PurchaseReason, and one toward completion carrying a PurchasePlan. Each is a data class
 * implementing NavDirections with a fixed ViewIds action id, and the companion factory returns
 * them as NavDirections. The arguments getter builds a fresh Bundle on each read. In either branch
 * the key the destination reads stays "reason" or "plan".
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
 * Navigation actions from the plus purchase screen.
 */
class PlusPurchaseActions {
    
    data class PlusToPlatinumAction(val reason: PurchaseReason) : NavDirections {
        override val actionId: Int = ViewIds.action_purchase_plus_to_platinum
        // The argument is stored as Parcelable or Serializable depending on its type
        override val arguments: Bundle get() {
            return Bundle().apply {
                if (Parcelable::class.java.isAssignableFrom(PurchaseReason::class.java)) {
                    putParcelable("reason", reason as Parcelable)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(PurchaseReason::class.java)) {
                        // Reached only when the type implements neither interface. The exception
                        // surfaces when navigation reads arguments, so an unsupported type goes
                        // unnoticed until the first navigation through this action.
                        throw UnsupportedOperationException(
                            PurchaseReason::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    putSerializable("reason", reason as Serializable)
                }
            }
        }

        override fun toString(): String = "ActionPurchasePlusToPlatinum(reason=$reason)"
    }
    
    /**
     * Passes the chosen plan on to the completion screen. Two instances with equal plans are
     * equal, because actionId lives outside the constructor.
     */
    data class PlusToCompleteAction(val plan: PurchasePlan) : NavDirections {
        override val actionId: Int = ViewIds.action_purchase_plus_to_complete
        // The argument is stored as Parcelable or Serializable depending on its type
        override val arguments: Bundle get() {
            return Bundle().apply {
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
        }

        override fun toString(): String = "ActionPurchasePlusToComplete(plan=$plan)"
    }
    
    /**
     * Returns NavDirections so callers depend only on the action id and arguments.
     */
    companion object PlusActionsFactory {
        
        fun createToPlatinumAction(reason: PurchaseReason): NavDirections {
            return PlusToPlatinumAction(reason)
        }
        
        fun createToCompleteAction(plan: PurchasePlan): NavDirections {
            return PlusToCompleteAction(plan)
        }
    }
}
