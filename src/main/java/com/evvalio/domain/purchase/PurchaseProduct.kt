/*
 * Product with its current price data; it rebuilds the price before the sale by reversing the sale
 * percentage on the current price.
 */
package com.evvalio.domain.purchase

import com.evvalio.model.PurchasePlan

import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Currency

import kotlin.math.roundToInt

data class PurchaseProduct(
    val id: String,
    val plan: PurchasePlan,
    val currency: Currency,
    val priceText: String,
    val priceInMicros: Long,
    val salePercentage: Int,
    val offer: PurchaseOffer?,
) {
    val originalPriceText: String get() {
        val formatter = NumberFormat.getInstance()
        // The number of fraction digits follows the currency, for example two for USD and none for
        // JPY.
        formatter.minimumFractionDigits = currency.defaultFractionDigits
        formatter.maximumFractionDigits = currency.defaultFractionDigits
        formatter.roundingMode = RoundingMode.HALF_UP
        // The sale price is divided by the fraction that remains; for example, 4_990_000 micros at
        // 50% off gives 4.99 / 0.5 = 9.98.
        val originalPrice = priceInMicros / 1_000_000.0 / ((100 - salePercentage) / 100.0)
        // For example, 1_000_000_000 yen micros at 30% off gives 1428.57, then 142.857 rounds to
        // 143, shown as 1430.
        val originalPriceText = if (currency.currencyCode == "JPY") {
            // Yen prices are rounded to the nearest ten
            formatter.format((originalPrice / 10).roundToInt() * 10)
        } else {
            formatter.format(originalPrice)
        }
        return "${currency.symbol}$originalPriceText"
    }
}
