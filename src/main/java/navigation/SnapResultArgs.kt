package navigation

import android.os.Bundle
import androidx.navigation.NavArgs
import com.evvalio.ui.main.snap.capture.ARG_QUESTION

/**
 * The question text of the snap result sheet; null means the text is read from the cropped photo.
 */
data class SnapResultArgs(
    val question: String? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SnapResultArgs = SnapResultArgs(bundle.getString(ARG_QUESTION))
    }
}
