/*
 * Holds one set of login credentials as a function from the stay-logged-in flag to a Deferred
 * sign-in Result started in the given scope.
 */
package com.evvalio.ui.auth

import app.ai.AuthClient.AuthUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

class TryLoginLambda(
    private val scope: CoroutineScope,
    private val activity: AuthActivity,
    private val email: String,
    private val password: String,
) : (Boolean) -> Deferred<Result<AuthUser>> {
    fun tryLoginAsync(stayLoggedIn: Boolean) =
        scope.async {
            tryLoginCoroutine(activity, email, password, stayLoggedIn)
        }

    override fun invoke(stayLoggedIn: Boolean) = tryLoginAsync(stayLoggedIn)
}
