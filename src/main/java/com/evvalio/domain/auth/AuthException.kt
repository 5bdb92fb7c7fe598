/*
 * Sealed set of authentication failures, each wrapping an optional cause and flagging whether the
 * failure is temporary.
 */
package com.evvalio.domain.auth

/**
 * The private constructor lets only the nested classes below extend this type, which keeps the set
 * of failure kinds closed.
 */
sealed class AuthException private constructor(
    e: Exception?,
    val isTemporal: Boolean,
) : Exception(e) {
    class ApiNotAvailable(e: Exception? = null) : AuthException(e, true)

    class Network(e: Exception? = null) : AuthException(e, true)
    class Others(e: Exception? = null) : AuthException(e, true)
    class TooManyRequests(e: Exception? = null) : AuthException(e, true)
    /**
     * Every subclass from here on sets isTemporal to false.
     */
    class Email(e: Exception? = null) : AuthException(e, false)
    class InvalidCredentials(e: Exception? = null) : AuthException(e, false)
    class InvalidUser(e: Exception? = null) : AuthException(e, false)
    class NotLoggedIn(e: Exception? = null) : AuthException(e, false)
    class RecentLoginRequired(e: Exception? = null) : AuthException(e, false)
    class UserCollision(e: Exception? = null) : AuthException(e, false)
    class WeakPassword(e: Exception? = null) : AuthException(e, false)
}
