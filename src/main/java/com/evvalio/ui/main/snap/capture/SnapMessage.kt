/*
 * Models one chat entry as either user text or a bot reply that is loading, succeeded with text
 * and optional translation, or failed.
 */
package com.evvalio.ui.main.snap.capture

sealed interface SnapMessage {
  val id: String

  data class User(
    override val id: String,
    val text: String
  ) : SnapMessage

  sealed interface BotMessage : SnapMessage {
    data class Loading(
      override val id: String,
    ) : BotMessage

    data class Success(
      override val id: String,
      val text: String,
      val translation: String? = null,
    ) : BotMessage

    data class Error(
      override val id: String,
    ) : BotMessage
  }
}
