// Stand-in for the RevenueCat Purchases SDK (RevenueCat is not served here). It is billing, so it answers
// unpaid: no store is reached, the offerings are those of StoreCatalogue, every purchase attempt fails
// with PurchaseNotAllowedError and a restore finds nothing. The active entitlements are none, unless a
// test sets them with Purchases.setEntitlementsForTest. Callbacks are called before the call returns.
package com.revenuecat.purchases

import android.app.Activity
import android.content.Context
import com.revenuecat.purchases.interfaces.LogInCallback
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback
import com.revenuecat.purchases.models.GoogleProrationMode
import com.revenuecat.purchases.models.StoreProduct
import java.util.UUID

class Purchases private constructor(val configuration: PurchasesConfiguration) {
    var updatedCustomerInfoListener: ((CustomerInfo) -> Unit)? = null
    /**
     * New each process; RevenueCat keeps the anonymous id across restarts.
     */
    var appUserID: String = newAnonymousId()
        private set
    var email: String? = null
        private set

    fun logIn(newAppUserID: String, callback: LogInCallback) {
        appUserID = newAppUserID
        // Known ids last only for the process, so created is true again after a restart;
        // RevenueCat asks its backend.
        val created = knownUserIds.add(newAppUserID)
        val info = customerInfo()
        callback.onReceived(info, created)
        updatedCustomerInfoListener?.invoke(info)
    }

    /** Goes on as a new anonymous user. */
    fun logOut() {
        // Works for any user; RevenueCat gives an error when the user is already anonymous.
        appUserID = newAnonymousId()
        email = null
    }

    fun setEmail(email: String?) {
        this.email = email
    }

    fun getCustomerInfo(callback: ReceiveCustomerInfoCallback) {
        callback.onReceived(customerInfo())
    }

    fun getOfferings(callback: ReceiveOfferingsCallback) {
        callback.onReceived(StoreCatalogue.offerings())
    }

    fun purchase(params: PurchaseParams, callback: PurchaseCallback) {
        callback.onError(
            PurchasesError(PurchasesErrorCode.PurchaseNotAllowedError, "No store: ${params.product.title} cannot be bought here."),
            false
        )
    }

    /** No store holds purchases to restore, so this gives the customer info as it is. */
    fun restorePurchases(callback: ReceiveCustomerInfoCallback) {
        callback.onReceived(customerInfo())
    }

    companion object {
        private val knownUserIds = mutableSetOf<String>()
        private var testEntitlements: Map<String, EntitlementInfo> = emptyMap()

        lateinit var sharedInstance: Purchases
            private set

        fun configure(configuration: PurchasesConfiguration): Purchases {
            sharedInstance = Purchases(configuration)
            return sharedInstance
        }

        /**
         * Test hook: makes the given entitlements ("pro", "platinum") active, from the Play Store and
         * without an expiration date, for whoever is logged in; no identifiers makes none active.
         * It stays set for the rest of the process.
         */
        @JvmStatic
        fun setEntitlementsForTest(vararg identifiers: String) {
            testEntitlements = identifiers.associateWith { id ->
                EntitlementInfo(id, isActive = true, productIdentifier = id, store = Store.PLAY_STORE, expirationDate = null)
            }
            if (::sharedInstance.isInitialized) {
                sharedInstance.updatedCustomerInfoListener?.invoke(sharedInstance.customerInfo())
            }
        }

        private fun newAnonymousId() = "\$RCAnonymousID:" + UUID.randomUUID().toString().replace("-", "")
    }

    private fun customerInfo() = CustomerInfo(appUserID, EntitlementInfos(testEntitlements))
}

class PurchasesConfiguration private constructor(val context: Context, val apiKey: String) {
    class Builder(private val context: Context, private val apiKey: String) {
        fun build() = PurchasesConfiguration(context, apiKey)
    }
}

class PurchaseParams private constructor(
    val activity: Activity,
    val product: StoreProduct,
    val oldProductId: String?,
    val googleProrationMode: GoogleProrationMode?
) {
    class Builder(private val activity: Activity, private val product: StoreProduct) {
        private var oldProductId: String? = null
        private var googleProrationMode: GoogleProrationMode? = null

        fun oldProductId(id: String) = apply { oldProductId = id }
        fun googleProrationMode(mode: GoogleProrationMode) = apply { googleProrationMode = mode }
        fun build() = PurchaseParams(activity, product, oldProductId, googleProrationMode)
    }
}
