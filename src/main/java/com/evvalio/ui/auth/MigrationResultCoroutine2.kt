/*
 * Passes an ActivityResult to the activity's migration-result handler from a suspending context.
 */
package com.evvalio.ui.auth

import androidx.activity.result.ActivityResult

private suspend fun migrationResultCoroutine2(activity: AuthActivity, result: ActivityResult) {
        activity.onMigrationResultFor(result)
    }
