/*
 * Pairs the yearly and monthly products that make up one offering.
 */
package com.evvalio.domain.purchase

data class PurchasePlatinumOffering(
    val yearly: PurchaseProduct,
    val monthly: PurchaseProduct
)
