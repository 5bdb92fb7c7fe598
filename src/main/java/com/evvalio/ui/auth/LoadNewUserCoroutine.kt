/*
 * Awaits the repository's user load with flag true and turns an empty Optional into null.
 */
package com.evvalio.ui.auth

import kotlinx.coroutines.rx3.await

private suspend fun loadNewUserCoroutine(activity: AuthActivity) =
        activity.getUserRepository().loadUser(true).await().orElse(null)
