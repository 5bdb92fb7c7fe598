// Stand-in for RevenueCat's PurchasesError (RevenueCat is not served here).
package com.revenuecat.purchases

data class PurchasesError(val code: PurchasesErrorCode, val underlyingErrorMessage: String? = null) {
    val message: String get() = code.description
}

enum class PurchasesErrorCode(val description: String) {
    NetworkError("Error performing request."),
    PurchaseNotAllowedError("The device or user is not allowed to make the purchase.")
}
