/*
 * Closed set of purchase failures, where each subtype fixes whether the error should be reported;
 * only network failures are marked as not worth reporting.
 */
package com.evvalio.domain.purchase

sealed class PurchaseException(message: String, cause: Exception?, val shouldReport: Boolean):
    Exception(message, cause) {
    class NotAllowed(message: String, cause: Exception?=null) : PurchaseException(message, cause, true)
    class InvalidConfig(message: String, cause: Exception?=null) : PurchaseException(message, cause, true)
    class Network(message: String, cause: Exception?=null) : PurchaseException(message, cause, false)
    class Others(message: String, cause: Exception?=null) : PurchaseException(message, cause, true)
}
