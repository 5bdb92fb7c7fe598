/*
 * Signs in through the auth client and returns the outcome as a Result instead of throwing.
 */
package com.evvalio.ui.auth

import kotlinx.coroutines.rx3.await

internal suspend fun tryLoginCoroutine(
    activity: AuthActivity,
    email: String,
    password: String,
    stayLoggedIn: Boolean,
) =
        try {
            val user = activity.getAuthClient().signIn(email, password, stayLoggedIn).await()
            Result.success(user)
        } catch (e: Exception) {
            // Any Exception from signIn or its await, including coroutine cancellation, becomes a
            // failed Result here.
            Result.failure(e)
        }
