/*
 * Suspends on authClient's email lookup and returns its Boolean result.
 */
package com.evvalio.ui.auth

import kotlinx.coroutines.tasks.await

private suspend fun AuthActivity.hasOldUser(email: String): Boolean {
    return authClient.lookupUser(email, false).await()
}
