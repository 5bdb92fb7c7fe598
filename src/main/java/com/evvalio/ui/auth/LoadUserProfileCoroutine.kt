/*
 * Suspends until the purchase client's login flow for this activity and user completes, and throws
 * any error it emits.
 */
package com.evvalio.ui.auth

import kotlinx.coroutines.rx3.await
import app.ai.AuthClient.AuthUser
import app.ai.PurchaseClient

internal suspend fun loadUserProfileCoroutine(activity: AuthActivity, user: AuthUser) {
        PurchaseClient.createLoginFlow(activity, user).await()
    }
