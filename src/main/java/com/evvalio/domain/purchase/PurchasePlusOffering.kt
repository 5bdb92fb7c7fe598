/*
 * Bundles the lifetime, yearly and monthly products that make up one offering.
 */
package com.evvalio.domain.purchase

data class PurchasePlusOffering(
    val lifetime: PurchaseProduct,
    val yearly: PurchaseProduct,
    val monthly: PurchaseProduct
)
