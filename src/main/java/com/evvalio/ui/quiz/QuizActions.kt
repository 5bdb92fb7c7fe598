/*
 * Defines the single quiz-to-conjugation action. It implements NavAction with a fixed action id
 * and puts word, type and level into a new Bundle each time arguments() is called. The companion
 * factory returns it typed as NavAction.
 */
package com.evvalio.ui.quiz

import android.os.Bundle
import app.res.ViewIds
import navigation.NavAction

/**
 * Navigation actions from the quiz screen.
 */
class QuizActions {
    data class QuizToConjugationAction(
        val word: String,
        val type: String,
        val level: Int
    ) : NavAction {
        override val actionId: Int = ViewIds.action_quiz_to_conjugation
        
        override fun arguments(): Bundle = Bundle().apply {
            putString("word", word)
            putString("type", type)
            putInt("level", level)
        }

        override fun toString(): String =
            "ActionQuizToConjugation(word=$word, type=$type, level=$level)"
    }
    
    companion object QuizActionsFactory {
        fun createToConjugationAction(word: String, type: String, level: Int): NavAction {
            return QuizToConjugationAction(word, type, level)
        }
    }
}
