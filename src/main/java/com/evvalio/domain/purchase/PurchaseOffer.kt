/*
 * Offer tied to a product, giving its identifier and its free-trial length in days.
 */
package com.evvalio.domain.purchase

data class PurchaseOffer(
    val id: String,
    val freeTrialDays: Int
)
