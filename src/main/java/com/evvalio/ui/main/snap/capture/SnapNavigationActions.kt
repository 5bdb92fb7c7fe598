/*
 * Builds NavDirections from the snap screen: three argument-free actions and one that carries an
 * optional question.
 */
package com.evvalio.ui.main.snap.capture

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import app.res.ViewIds

class SnapNavigationActions {
  data class ActionSnapToSnapResult(
    val question: String? = null,
  ) : NavDirections {
    override val actionId = ViewIds.actionSnapToSnapResult

    override val arguments: Bundle
      get() = Bundle().apply {
        // A new Bundle is built on each read, and a null question is still written, so the key is
        // always present, possibly with a null value.
        putString(ARG_QUESTION, question)
      }
  }

  companion object {
    fun createPrimaryAction(): NavDirections = ActionOnlyNavDirections(ViewIds.actionPrimary)

    fun createSecondaryAction(): NavDirections = ActionOnlyNavDirections(ViewIds.actionSecondary)

    fun createTertiaryAction(): NavDirections = ActionOnlyNavDirections(ViewIds.actionTertiary)

    fun createSnapToSnapAction(question: String?): NavDirections = ActionSnapToSnapResult(question)
  }
}

const val ARG_QUESTION = "question"
