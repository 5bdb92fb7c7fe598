/*
 * Builds the NavDirections that leave the snap introduction: an action with no arguments that
 * points at the action_snap_introduction_next id.
 */
package com.evvalio.ui.main.snap.introduction

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.res.ViewIds

class SnapIntroductionHolder {
    companion object Factory {
        fun createService(): NavDirections {
            return ActionOnlyNavDirections(ViewIds.action_snap_introduction_next)
        }
    }
}
