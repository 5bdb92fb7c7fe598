/*
 * Wraps a causing exception in one of three failure categories.
 */
package com.evvalio.domain.ai

sealed class AiException(e: Exception) : Exception(e) {
    class Auth(e: Exception) : AiException(e)
    class Network(e: Exception) : AiException(e)
    class Others(e: Exception) : AiException(e)
}
