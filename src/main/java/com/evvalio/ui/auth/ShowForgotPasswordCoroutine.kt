/*
 * Suspending wrapper that asks the activity to send a reset email to this address.
 */
package com.evvalio.ui.auth

private suspend fun showForgotPasswordCoroutine(activity: AuthActivity, email: String) {
        activity.sendResetEmailFor(email)
    }
