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

    // AI screens (dialog, snap, tutor)
    public static final int almostCorrectColor = R.color.evaluation_almost_correct;
    public static final int balloon_background = R.color.balloon_background;
    public static final int correctColor = R.color.evaluation_correct;
    public static final int notCorrectColor = R.color.evaluation_not_correct;
    public static final int progressCompleted = R.color.dialog_progress_completed;
    public static final int progressDefault = R.color.dialog_progress_default;
    public static final int speakerBackgroundEven = R.color.speaker_background_even;
    public static final int speakerBackgroundOdd = R.color.speaker_background_odd;
}
