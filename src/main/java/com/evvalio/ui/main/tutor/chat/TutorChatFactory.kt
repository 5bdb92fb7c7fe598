/*
 * Builds a navigation direction that carries only the tutor chat action id and no arguments.
 */
package com.evvalio.ui.main.tutor.chat

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.res.ViewIds

class TutorChatFactory {
    companion object {
        fun createChatRepository(): NavDirections = ActionOnlyNavDirections(ViewIds.tutorChatAction)
    }
}
