package snap

import androidx.annotation.StringRes
import com.evvalio.R

/**
 * The pages of the snap history sheet.
 */
enum class PageType(@StringRes val titleRes: Int) {
    HISTORY(R.string.snap_history_tab),
    FAVORITE(R.string.snap_favorites_tab),
}
