package app.dialoghint

import com.evvalio.model.ai.DialogHint

/**
 * The state of a [DialogHint] item in a [DialogHintAdapter].
 *
 * @property id the unique identifier of this state.
 * @property hint the dialog hint associated with this state.
 * @property isPlayingAudio whether an audio recording associated with the hint has started playing.
 */
data class DialogHintState(val id: Int, val hint: DialogHint, val isPlayingAudio: Boolean = false)
