/*
 * Awaits the repository's user load with flag false and turns an empty Optional into null.
 */
package com.evvalio.ui.auth

import kotlinx.coroutines.rx3.await

private suspend fun loadOldUserCoroutine(activity: AuthActivity) =
        activity.getUserRepository().loadUser(false).await().orElse(null)
