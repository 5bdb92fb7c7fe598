package com.evvalio.ui.settings.account

import app.ai.AuthClient
import com.evvalio.domain.auth.AuthException

/**
 * The account screens tell errors apart by AuthException class; AuthClient names them by
 * errorType. An unknown type becomes Others.
 */
fun AuthClient.AuthException.toAuthException(): AuthException = when (errorType) {
    "NETWORK" -> AuthException.Network(this)
    "API_NOT_AVAILABLE" -> AuthException.ApiNotAvailable(this)
    "MANY_REQUESTS" -> AuthException.TooManyRequests(this)
    "INVALID_CREDENTIALS" -> AuthException.InvalidCredentials(this)
    "INVALID_USER" -> AuthException.InvalidUser(this)
    "NOT_LOGGED_IN" -> AuthException.NotLoggedIn(this)
    "RECENT_LOGIN_REQUIRED" -> AuthException.RecentLoginRequired(this)
    "USER_COLLISION" -> AuthException.UserCollision(this)
    "WEAK_PASSWORD" -> AuthException.WeakPassword(this)
    else -> AuthException.Others(this)
}
