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

    // auth
    public static final int stay = R.anim.stay;
    public static final int modalEnter = R.anim.modal_enter;
    public static final int modalExit = R.anim.modal_exit;
    public static final int backEnter = R.anim.back_enter;
    public static final int backExit = R.anim.back_exit;
    public static final int enterAnim = R.anim.enter;
    public static final int exitAnim = R.anim.exit;
    public static final int enterFade = android.R.anim.fade_in;
    public static final int exitFade = android.R.anim.fade_out;
    public static final int close_enter = R.anim.back_enter;
    public static final int close_exit = R.anim.back_exit;
}
