// Stand-in for the store's configuration behind RevenueCat (RevenueCat is not served here): the catalogue of
// offerings that PurchaseClient asks for ("plus" and "platinum"), each with an annual and a monthly plan.
// It is data only; nothing here can be bought (see Purchases.purchase).
package com.revenuecat.purchases

import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.StoreProduct
import java.util.Locale

internal object StoreCatalogue {
    private class Plan(val offering: String, val period: String, val productId: String, val title: String, val priceMicros: Long)

    // Prices in US dollars.
    private val plans = listOf(
        Plan("plus", "annual", "plus_annual", "Plus (annual)", 39_990_000),
        Plan("plus", "monthly", "plus_monthly", "Plus (monthly)", 4_990_000),
        Plan("platinum", "annual", "platinum_annual", "Platinum (annual)", 79_990_000),
        Plan("platinum", "monthly", "platinum_monthly", "Platinum (monthly)", 9_990_000),
    )

    fun offerings(): Offerings {
        val all = plans.groupBy { it.offering }.mapValues { (id, offered) ->
            fun plan(period: String) = offered.firstOrNull { it.period == period }?.let {
                val price = Price(String.format(Locale.US, "$%.2f", it.priceMicros / 1e6), it.priceMicros, "USD")
                Package(period, StoreProduct(it.productId, it.title, price))
            }
            Offering(id, monthly = plan("monthly"), annual = plan("annual"))
        }
        return Offerings(current = all["platinum"], all = all)
    }
}
