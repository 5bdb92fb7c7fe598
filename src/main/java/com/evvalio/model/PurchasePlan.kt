/*
 * Names the two purchase plans, each carrying a fixed string value.
 */
package com.evvalio.model

enum class PurchasePlan(val value: String) {
    PLUS("Plus"),
    PLATINUM("Platinum")
}
