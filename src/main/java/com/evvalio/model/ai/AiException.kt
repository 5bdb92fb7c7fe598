/*
 * Groups AI failures into network, auth and other cases; only Auth accepts a null cause.
 */
package com.evvalio.model.ai

sealed class AiException(cause: Throwable?) : Exception(cause) {
    class Network(cause: Throwable) : AiException(cause)
    class Auth(cause: Throwable?) : AiException(cause)
    class Others(cause: Throwable) : AiException(cause)
}
