package res;

import com.evvalio.R;

/**
 * Theme resource ids under the names that the code reads.
 */
public final class Themes {
    // settings, purchase
    public static final int dialogTheme = R.style.AppThemeDialog;
}
