package app.res;

import com.evvalio.R;

/**
 * Color resource ids under the names that the code reads.
 */
public final class ColorRes {
    public static final int highlight_primary = R.color.highlight_primary;
    public static final int highlight_secondary = R.color.highlight_secondary;

    // auth
    public static final int fieldDefault = R.color.field_default;
    public static final int fieldError = R.color.field_error;
}
