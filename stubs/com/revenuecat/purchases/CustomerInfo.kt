// Stand-in for RevenueCat's customer info types (RevenueCat is not served here): what a user is entitled to.
package com.revenuecat.purchases

import java.util.Date

class CustomerInfo(val originalAppUserId: String, val entitlements: EntitlementInfos)

class EntitlementInfos(val all: Map<String, EntitlementInfo>) {
    val active: Map<String, EntitlementInfo> = all.filterValues { it.isActive }

    operator fun get(identifier: String): EntitlementInfo? = all[identifier]
}

class EntitlementInfo(
    val identifier: String,
    val isActive: Boolean,
    val productIdentifier: String,
    val store: Store,
    val expirationDate: Date?
)

enum class Store { PLAY_STORE }
