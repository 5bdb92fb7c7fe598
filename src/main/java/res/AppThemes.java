package res;

import com.evvalio.R;

/**
 * Theme resource ids under the names that the code reads.
 */
public final class AppThemes {
    // settings, purchase
    public static final int dialog_theme = R.style.AppThemeDialog;
}
