/*
 * Record of a completed purchase, including the prior plan and product when there was one.
 */
package com.evvalio.domain.purchase

import com.evvalio.model.PurchasePlan

data class PurchaseResult(
    val plan: PurchasePlan,
    val productId: String,
    val previousPlan: PurchasePlan?,
    val previousProductId: String?,
    val json: String,
    val signature: String,
    val currencyCode: String,
    val priceInMicros: Long,
) {
    /**
     * Converts micros to whole units; for example, 9_990_000 gives 9.99.
     */
    val price: Double get() = priceInMicros / 1_000_000.0
}
