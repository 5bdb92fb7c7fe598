package com.evvalio.ui.main.tutor.chat

import o5.a_2
import o5.w_2
import app.res.ViewIds

class TutorChatFactory {
    companion object {
        /**
         * Builds a new repository on each call; callers that need shared state must keep the
         * instance.
         */
        fun createChatRepository(): w_2 = a_2(ViewIds.tutorChatAction)
    }
}
