/*
 * Purchase plan tiers, each paired with a capitalized string value.
 */
package com.evvalio.domain.purchase

enum class PurchasePlan(val value: String) {
    PLUS("Plus"),
    PLATINUM("Platinum"),
}
