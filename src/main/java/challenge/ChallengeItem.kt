package challenge

/**
 * One challenge of a dialog lesson as the lesson details screen shows it: its text, a translation
 * once there is one, whether a translation can still be asked for, and whether the user has met it.
 */
data class ChallengeItem(
    val challengeId: Int,
    val text: String,
    val translation: String?,
    val canTranslate: Boolean,
    val completed: Boolean,
)
