package app.res;

import com.evvalio.R;

/**
 * Animation resource ids under the names that the code reads.
 */
public final class AnimRes {
    public static final int enter = R.anim.enter;
    public static final int exit = R.anim.exit;
    public static final int ENTER = R.anim.enter;
    public static final int EXIT = R.anim.exit;

    // AI screens (dialog, snap, tutor)
    public static final int enterAnim = R.anim.enter;
    public static final int exitAnim = R.anim.exit;
}
