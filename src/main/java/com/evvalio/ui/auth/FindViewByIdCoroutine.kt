/*
 * Suspending wrapper that calls the activity's submitAuthFormFor and returns nothing.
 */
package com.evvalio.ui.auth

private suspend fun findViewByIdCoroutine(activity: AuthActivity) {
        activity.submitAuthFormFor()
    }
