// Stand-in for RevenueCat's store models (RevenueCat is not served here): a product, its price, a
// finished purchase and how a subscription change is charged.
package com.revenuecat.purchases.models

class StoreProduct(val id: String, val title: String, val price: Price)

class Price(val formatted: String, val amountMicros: Long, val currencyCode: String)

class StoreTransaction(val productIds: List<String>)

enum class GoogleProrationMode { IMMEDIATE_AND_CHARGE_PRORATED_PRICE }
