/*
 * Suspending wrapper that asks the activity to update the device id for the user.
 */
package com.evvalio.ui.auth

import app.ai.AuthClient.AuthUser

internal suspend fun loadUserSettingsCoroutine(activity: AuthActivity, user: AuthUser) {
        activity.updateDeviceIdFor(user)
    }
