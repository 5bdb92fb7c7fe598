/*
 * Logs the user into Intercom and stores their uid in the session manager, then loads profile and
 * settings concurrently.
 */
package com.evvalio.ui.auth

import app.ai.AuthClient.AuthUser
import app.ai.IntercomHelper
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

private suspend fun initUserCoroutine(activity: AuthActivity, user: AuthUser) {
        // coroutineScope returns only after both children finish, and a failure in either cancels
        // the other and is rethrown here.
        coroutineScope {
            IntercomHelper.login(user)
            activity.getSessionManager().setUid(user.uid)
            // Run these in parallel
            awaitAll(
                async { loadUserProfileCoroutine(activity, user) },
                async { loadUserSettingsCoroutine(activity, user) }
            )
        }
    }
