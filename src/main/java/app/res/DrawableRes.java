package app.res;

import com.evvalio.R;

/**
 * Drawable resource ids under the names that the code reads.
 */
public final class DrawableRes {
    // quiz
    public static final int resultCorrectIcon = R.drawable.quiz_result_correct;
    public static final int resultWrongIcon = R.drawable.quiz_result_wrong;
    public static final int micDefault = R.drawable.quiz_mic_default;
    public static final int micIdle = R.drawable.quiz_mic_idle;
    public static final int micListening = R.drawable.quiz_mic_listening;
}
