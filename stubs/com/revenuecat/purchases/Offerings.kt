// Stand-in for RevenueCat's offering types (RevenueCat is not served here): the products on sale, by offering.
package com.revenuecat.purchases

import com.revenuecat.purchases.models.StoreProduct

class Offerings(val current: Offering?, val all: Map<String, Offering>) {
    operator fun get(identifier: String): Offering? = all[identifier]
}

class Offering(val identifier: String, val monthly: Package?, val annual: Package?)

class Package(val identifier: String, val product: StoreProduct)
