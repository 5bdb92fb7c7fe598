/*
 * Decides whether to flush purchase events and hands the flush to BillingEventsLogger, either
 * deferred or immediate depending on PurchaseEventPersister.isDeferredEnabled(). Both callback
 * paths end in flushEvents, which persists the shared BillingEventsLogger.events with eventCount
 * and then clears that list. Every entry point returns early when CrashShield.isObjectCrashing
 * reports this object, and passes any Throwable to CrashShield.getThrowableOrRethrow.
 */
package app.billing.events

import android.content.Context
import app.crashshield.CrashShield

object PurchaseEventLogger {
    @JvmStatic
    fun logPurchaseEventsIfEnabled(context: Context) {
        if (CrashShield.isObjectCrashing(PurchaseEventLogger::class.java)) {
            return
        }
        try {
            // Only log when the Play Billing library is on the classpath
            val purchaseClass: Class<*>? =
                findClass("com.android.billingclient.api.Purchase")
            if (purchaseClass == null) {
                return
            }
            val eventsLogger = BillingEventsLogger.getLogger(context)
            // A missing logger or an unset flag skips the flush entirely, so no events are
            // persisted or cleared on this call.
            if (eventsLogger == null || !BillingEventsLogger.flag.get()) {
                return
            }
            // Both branches pass the same "inapp" type and a callback that ends in flushEvents.
            // Only the logger method that receives the callback differs.
            if (PurchaseEventPersister.isDeferredEnabled()) {
                eventsLogger.flushDeferred(
                    "inapp"
                ) { flushEventsDeferred() }
            } else {
                eventsLogger.flushNow(
                    "inapp"
                ) { flushEventsNow() }
            }
        } catch (throwable: Throwable) {
            CrashShield.getThrowableOrRethrow(throwable, PurchaseEventLogger::class.java)
        }
    }

    @JvmStatic
    fun flushEventsDeferred() {
        if (CrashShield.isObjectCrashing(PurchaseEventLogger::class.java)) {
            return
        }
        try {
            flushEvents()
        } catch (throwable: Throwable) {
            CrashShield.getThrowableOrRethrow(throwable, PurchaseEventLogger::class.java)
        }
    }

    @JvmStatic
    fun flushEventsNow() {
        if (CrashShield.isObjectCrashing(PurchaseEventLogger::class.java)) {
            return
        }
        try {
            flushEvents()
        } catch (throwable: Throwable) {
            CrashShield.getThrowableOrRethrow(throwable, PurchaseEventLogger::class.java)
        }
    }

    fun flushEvents() {
        // This check passes the object instance, while the entry points above pass the class.
        if (CrashShield.isObjectCrashing(this)) {
            return
        }
        try {
            PurchaseEventPersister.persistEvents(
                BillingEventsLogger.events,
                BillingEventsLogger.eventCount
            )
            // Clearing comes after persisting. If persistEvents throws, the clear is skipped and
            // the events stay in the list for a later flush.
            BillingEventsLogger.events.clear()
        } catch (throwable: Throwable) {
            CrashShield.getThrowableOrRethrow(throwable, this)
        }
    }
}
