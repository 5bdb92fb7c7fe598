package app.res;

import com.evvalio.R;

/**
 * Drawable resource ids under the names that the code reads.
 */
public final class DrawableRes {

    // AI screens (dialog, snap, tutor)
    public static final int lock = R.drawable.ic_lock;
    public static final int correctIcon = R.drawable.ic_evaluation_correct;
    public static final int almostCorrectIcon = R.drawable.ic_evaluation_almost_correct;
    public static final int notCorrectIcon = R.drawable.ic_evaluation_not_correct;
    public static final int snapIcon = R.drawable.ic_snap;
    public static final int snapLoadingIcon = R.drawable.ic_snap_loading;
}
