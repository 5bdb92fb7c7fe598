package app.res;

import com.evvalio.R;

/**
 * Drawable resource ids under the names that the code reads.
 */
public final class DrawableRes {
    // auth
    public static final int anonymousNavigationIcon = R.drawable.ic_close;
}
