package res;

import com.evvalio.R;

/**
 * Theme and style resource ids under the names that the code reads.
 */
public final class ThemeIds {
    // auth
    public static final int dialogTheme = R.style.AlertDialogTheme;
}
