// Stand-in for RevenueCat's PurchasesError (RevenueCat is not served here).
package com.revenuecat.purchases

data class PurchasesError(val code: PurchasesErrorCode, val underlyingErrorMessage: String? = null) {
    val message: String get() = code.description

    /** What the screens show of an error: its description, then what went wrong. */
    override fun toString() = listOfNotNull(message, underlyingErrorMessage).joinToString(" ")
}

enum class PurchasesErrorCode(val description: String) {
    NetworkError("Error performing request."),
    PurchaseNotAllowedError("The device or user is not allowed to make the purchase.")
}
