/*
 * Gives animation resource ids the names each screen's code reads. Many fields are aliases of one
 * resource: enter and ENTER share one animation, and closeEnter, back_enter, backEnter,
 * close_enter and enterAnim all use slide_in_left.
 */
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

    // settings, purchase
    public static final int closeEnter = R.anim.slide_in_left;
    public static final int closeExit = R.anim.slide_out_right;
    public static final int back_enter = R.anim.slide_in_left;
    public static final int back_exit = R.anim.slide_out_right;
    // auth
    public static final int stay = R.anim.hold;
    /**
     * Modal screens slide up from the bottom and slide back down; screen_enter and screen_exit use
     * the same pair.
     */
    public static final int modalEnter = R.anim.slide_in_up;
    public static final int modalExit = R.anim.slide_out_down;
    public static final int backEnter = R.anim.slide_in_left;
    public static final int backExit = R.anim.slide_out_right;
    /**
     * These two come from the platform's own resources, not the app's.
     */
    public static final int enterFade = android.R.anim.fade_in;
    public static final int exitFade = android.R.anim.fade_out;
    // home area: home, courses, review tab, profile, chart, conjugation
    public static final int close_enter = R.anim.slide_in_left;
    public static final int close_exit = R.anim.slide_out_right;
    public static final int enterAnim = R.anim.slide_in_left;
    public static final int exitAnim = R.anim.slide_out_right;
    /**
     * hold is the same animation as stay above.
     */
    public static final int hold = R.anim.hold;
    public static final int screen_enter = R.anim.slide_in_up;
    public static final int screen_exit = R.anim.slide_out_down;
}
