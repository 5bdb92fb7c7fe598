/*
 * Wraps the RevenueCat Purchases SDK for login, entitlement checks, purchases and restores, and
 * mirrors subscription state into app preferences. createLoginFlow has to run before the other SDK
 * calls, because it configures the shared instance and registers the listener that feeds the
 * customer-info state flow. Callback-based SDK calls are bridged into suspend functions with
 * suspendCoroutine, or into Rx Completables, and SDK errors are wrapped in PurchaseException. Each
 * successful login, purchase, restore or listener update writes the "pro" entitlement state to
 * preferences, and reloadSubscriptionFromPrefs re-evaluates that state when the network is
 * unavailable.
 */
package app.ai

import android.app.Activity
import android.content.Context
import com.evvalio.model.PurchasePlan
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.Store
import com.revenuecat.purchases.interfaces.LogInCallback
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback
import com.revenuecat.purchases.models.GoogleProrationMode
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.StoreTransaction
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Date
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

object PurchaseClient {
    /**
     * Starts as null and changes only in onCustomerInfoUpdated, so collectors of
     * getPlatinumPurchasedFlow see false until the SDK listener first fires.
     */
    private val customerInfoFlow = MutableStateFlow<CustomerInfo?>(null)

    fun createLoginFlow(context: Context, authUser: AuthClient.AuthUser): Completable {
        val uid = authUser.uid
        val apiKey = if (authUser.isNewProject) "<revenuecat_api_key_new>" else "<revenuecat_api_key>"
        // Configuration runs on every call, and the API key depends on authUser.isNewProject; the
        // listener is attached right after so it binds to the newly configured shared instance.
        Purchases.configure(PurchasesConfiguration.Builder(context, apiKey).build())
        Purchases.sharedInstance.updatedCustomerInfoListener = { info -> onCustomerInfoUpdated(info) }
        // Completable.create is lazy: logIn runs only when the result is subscribed, and again on
        // each subscription.
        return Completable.create { emitter -> logInUser(uid, authUser, emitter) }
    }

    fun getPlatinumPurchasedFlow(): Flow<Boolean> = object : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            // StateFlow never completes, so collection lasts until the collector is cancelled;
            // distinct CustomerInfo values that both map to false will each emit false.
            customerInfoFlow.collect { info ->
                collector.emit(info?.entitlements?.get("platinum")?.isActive ?: false)
            }
        }
    }

    private fun logInUser(uid: String, authUser: AuthClient.AuthUser, emitter: CompletableEmitter) {
        Purchases.sharedInstance.logIn(uid, object : LogInCallback {
            // Completes whether or not the user was newly created, after persisting state and
            // attaching the account email.
            override fun onReceived(customerInfo: CustomerInfo, created: Boolean) {
                saveSubscription(customerInfo)
                Purchases.sharedInstance.setEmail(authUser.email)
                emitter.onComplete()
            }
            override fun onError(error: PurchasesError) {
                // Offline: keep going with the locally stored subscription state
                if (error.code == PurchasesErrorCode.NetworkError) {
                    reloadSubscriptionFromPrefs()
                    emitter.onComplete()
                    return
                }
                // Any error other than NetworkError fails the login Completable.
                emitter.onError(PurchaseException(error))
            }
        })
    }

    /**
     * Invoked by the SDK listener registered in createLoginFlow; publishes to collectors first,
     * then persists.
     */
    private fun onCustomerInfoUpdated(info: CustomerInfo) {
        customerInfoFlow.value = info
        saveSubscription(info)
    }

    private fun saveSubscription(info: CustomerInfo) {
        val plusEntitlement = info.entitlements.active["pro"]
        val isPurchaseUser = plusEntitlement != null
        // -1 marks an active entitlement without an expiration date
        val expirationTime: Long = if (isPurchaseUser) plusEntitlement?.expirationDate?.time ?: -1L else 0L
        // Example: an active "pro" with an expiration date saves (true, that date in epoch
        // millis); one without a date saves (true, -1); no active "pro" saves (false, 0). An
        // active "platinum" alone counts as not purchased here.
        savePrefs(isPurchaseUser, expirationTime)
    }

    fun savePrefs(isPurchaseUser: Boolean, expirationTime: Long) {
        AppPreferences.instance.putBoolean("pref_ispurchaseuser", isPurchaseUser)
        AppPreferences.instance.putLong("pref_subscription_expiration_time", expirationTime)
    }

    fun reloadSubscriptionFromPrefs() {
        // Can only keep or revoke purchased status, never grant it, since a stored false returns
        // early.
        if (!AppPreferences.instance.getBoolean("pref_ispurchaseuser")) {
            return
        }
        val expirationTime = AppPreferences.instance.getLong("pref_subscription_expiration_time")
        // Example: stored -1 stays true; a stored expiration earlier than now becomes false, while
        // the timestamp is kept.
        val isPurchaseUser = if (expirationTime == -1L) true else Date().before(Date(expirationTime))
        savePrefs(isPurchaseUser, expirationTime)
    }

    fun clearSubscription() {
        savePrefs(false, 0L)
    }

    fun logOut() {
        // Clears only the persisted preferences; customerInfoFlow keeps its last value.
        Purchases.sharedInstance.logOut()
        clearSubscription()
    }

    suspend fun getActivePlan(): PurchasePlan? {
        val entitlements = fetchCustomerInfo().entitlements
        // "platinum" is checked first, so a user holding both entitlements gets PLATINUM.
        if (entitlements.active["platinum"]?.isActive == true) return PurchasePlan.PLATINUM
        if (entitlements.active["pro"]?.isActive == true) return PurchasePlan.PLUS
        return null
    }

    suspend fun isPurchased(): Boolean {
        val entitlements = fetchCustomerInfo().entitlements
        return entitlements.active["pro"]?.isActive == true ||
            entitlements.active["platinum"]?.isActive == true
    }

    suspend fun isPlusPurchased(): Boolean = fetchCustomerInfo().entitlements.active["pro"]?.isActive == true

    suspend fun isPlatinumPurchased(): Boolean = fetchCustomerInfo().entitlements.active["platinum"]?.isActive == true

    suspend fun fetchPlusOffering(): Offering? = fetchOffering("plus")
    suspend fun fetchPlatinumOffering(): Offering? = fetchOffering("platinum")

    /**
     * On success, persists the restored state before completing.
     */
    fun restorePurchasesFlow(): Completable = Completable.create { emitter -> restorePurchases2(emitter) }

    /**
     * Resolves to true on a completed purchase and false on user cancellation; any other error is
     * thrown as PurchaseException.
     */
    suspend fun purchaseProduct(params: PurchaseParams): Boolean =
        suspendCoroutine { cont ->
            Purchases.sharedInstance.purchase(params, object : PurchaseCallback {
                override fun onCompleted(storeTransaction: StoreTransaction, customerInfo: CustomerInfo) {
                    saveSubscription(customerInfo)
                    cont.resume(true)
                }
                override fun onError(error: PurchasesError, userCancelled: Boolean) {
                    if (userCancelled) {
                        cont.resume(false)
                    } else {
                        cont.resumeWithException(PurchaseException(error))
                    }
                }
            })
        }

    fun getAppVersionName(context: Context, packageName: String): String? {
        // Returns null when the package is not installed; API 33 and above use the
        // PackageInfoFlags overload, older versions use the int-flags one.
        return try {
            val info = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getPackageInfo(packageName, android.content.pm.PackageManager.PackageInfoFlags.of(0))
            } else {
                context.packageManager.getPackageInfo(packageName, 0)
            }
            info.versionName
        } catch (_: android.content.pm.PackageManager.NameNotFoundException) { null }
    }

    fun getGmsVersion(context: Context): String? = getAppVersionName(context, "com.google.android.gms")
    fun getPlayStoreVersion(context: Context): String? = getAppVersionName(context, "com.android.vending")

    suspend fun purchasePlus(activity: Activity, product: StoreProduct): Boolean =
        purchaseProduct(PurchaseParams.Builder(activity, product).build())

    /**
     * Upgrade parameters are used only when the "pro" entitlement is active, comes from the Play
     * Store and has an expiration date; otherwise this is a plain purchase, as in purchasePlus.
     */
    suspend fun purchasePlatinum(activity: Activity, product: StoreProduct): Boolean {
        val currentSub = fetchCustomerInfo().entitlements.active["pro"]
        // Upgrade an existing Play Store subscription with a prorated charge
        val params: PurchaseParams = if (
            currentSub?.isActive == true &&
            currentSub.store == Store.PLAY_STORE &&
            currentSub.expirationDate != null
        ) {
            // Names the current product as the old one, so the new purchase replaces it and the
            // prorated price is charged immediately.
            PurchaseParams.Builder(activity, product)
                .oldProductId(currentSub.productIdentifier)
                .googleProrationMode(GoogleProrationMode.IMMEDIATE_AND_CHARGE_PRORATED_PRICE)
                .build()
        } else {
            PurchaseParams.Builder(activity, product).build()
        }
        return purchaseProduct(params)
    }

    suspend fun fetchOffering(offeringId: String): Offering? =
        suspendCoroutine { cont ->
            Purchases.sharedInstance.getOfferings(object : ReceiveOfferingsCallback {
                // Yields null when no offering has that identifier, rather than failing.
                override fun onReceived(offerings: Offerings) { cont.resume(offerings[offeringId]) }
                override fun onError(error: PurchasesError) { cont.resumeWithException(PurchaseException(error)) }
            })
        }

    /**
     * Suspends until the SDK callback fires; errors are rethrown as PurchaseException, so every
     * entitlement check above can throw.
     */
    suspend fun fetchCustomerInfo(): CustomerInfo = suspendCoroutine { cont ->
        Purchases.sharedInstance.getCustomerInfo(object : ReceiveCustomerInfoCallback {
            override fun onReceived(customerInfo: CustomerInfo) { cont.resume(customerInfo) }
            override fun onError(error: PurchasesError) { cont.resumeWithException(PurchaseException(error)) }
        })
    }

    private fun restorePurchases2(emitter: CompletableEmitter) {
        Purchases.sharedInstance.restorePurchases(object : ReceiveCustomerInfoCallback {
            override fun onReceived(customerInfo: CustomerInfo) { saveSubscription(customerInfo); emitter.onComplete() }
            override fun onError(error: PurchasesError) { emitter.onError(PurchaseException(error)) }
        })
    }

    /**
     * Keeps the original PurchasesError so callers can inspect its code; the message is taken from
     * error.toString().
     */
    class PurchaseException(val error: PurchasesError) : Exception(error.toString())

}
