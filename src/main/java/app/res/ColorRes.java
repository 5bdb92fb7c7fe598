package app.res;

import com.evvalio.R;

/**
 * Color resource ids under the names that the code reads.
 */
public final class ColorRes {
    public static final int highlight_primary = R.color.highlight_primary;
    public static final int highlight_secondary = R.color.highlight_secondary;

    // home area: home, courses, review tab, profile, chart, conjugation
    public static final int accent = R.color.accent;
    public static final int muted = R.color.muted;
}
