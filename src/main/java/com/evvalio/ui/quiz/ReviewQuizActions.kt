/*
 * Builds the two actions that leave the review quiz screen: one to conjugation carrying word, type
 * and level, and one to tips carrying course, category and section ids. Each implements NavAction
 * with a fixed ViewIds action id and writes its fields into a new Bundle on every arguments()
 * call. The companion factory returns them typed as NavAction.
 */
package com.evvalio.ui.quiz

import android.os.Bundle
import app.res.ViewIds
import navigation.NavAction

/**
 * Navigation actions from the review quiz screen.
 */
class ReviewQuizActions {
    data class ReviewQuizToConjugationAction(
        val word: String,
        val type: String,
        val level: Int
    ) : NavAction {
        override val actionId: Int = ViewIds.action_review_quiz_to_conjugation
        
        override fun arguments(): Bundle = Bundle().apply {
            putString("word", word)
            putString("type", type)
            putInt("level", level)
        }

        override fun toString(): String =
            "ActionReviewQuizToConjugation(word=$word, type=$type, level=$level)"
    }
    
    data class ReviewQuizToTipsAction(
        val courseId: Int,
        val categoryId: Int,
        val sectionId: Int
    ) : NavAction {
        override val actionId: Int = ViewIds.action_review_quiz_to_tips
        
        override fun arguments(): Bundle = Bundle().apply {
            // These keys are the same strings that QuizActivity.createIntent puts into its launch
            // extras.
            putInt("course_id", courseId)
            putInt("category_id", categoryId)
            putInt("section_id", sectionId)
        }

        override fun toString(): String =
            "ActionReviewQuizToTips(courseId=$courseId, categoryId=$categoryId, sectionId=$sectionId)"
    }
    
    companion object ReviewQuizActionsFactory {
        /**
         * level defaults to -1 when the caller omits it, unlike the quiz factory, which requires
         * it. The -1 goes into the Bundle unchanged.
         */
        fun createToConjugationAction(word: String, type: String, level: Int = -1): NavAction {
            return ReviewQuizToConjugationAction(word, type, level)
        }
        
        fun createToTipsAction(courseId: Int, categoryId: Int, sectionId: Int): NavAction {
            return ReviewQuizToTipsAction(courseId, categoryId, sectionId)
        }
    }
}
