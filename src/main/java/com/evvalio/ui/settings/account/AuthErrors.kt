package com.evvalio.ui.settings.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ai.AuthClient
import com.evvalio.Bunpo
import com.evvalio.domain.auth.AuthException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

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

/**
 * Runs change for the signed-in user, setting state to loading, then to success or to the failure
 * of the AuthException it throws; with nobody signed in the state is a NotLoggedIn failure.
 */
fun <S> ViewModel.submitAccountChange(
    state: MutableStateFlow<S>,
    loading: S,
    success: S,
    failure: (Exception) -> S,
    change: suspend (AuthClient.AuthUser) -> Unit,
) {
    val user = Bunpo.instance.authClient.getCurrentUser()
    if (user == null) {
        state.value = failure(AuthException.NotLoggedIn())
        return
    }
    state.value = loading
    viewModelScope.launch {
        state.value = try {
            change(user)
            success
        } catch (e: AuthClient.AuthException) {
            failure(e.toAuthException())
        }
    }
}
