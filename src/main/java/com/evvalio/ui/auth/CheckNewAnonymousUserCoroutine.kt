/*
 * Suspends until the auth client's password sign-in check for this email, called with flag true,
 * emits its result.
 */
package com.evvalio.ui.auth

import kotlinx.coroutines.rx3.await

private suspend fun checkNewAnonymousUserCoroutine(activity: AuthActivity, email: String) =
        activity.getAuthClient().hasPasswordSignIn(email, true).await()
