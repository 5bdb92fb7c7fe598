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
    // quiz
    public static final int dialogColor = R.color.quiz_dialog_background;
    public static final int correctColor = R.color.quiz_correct;
    public static final int incorrectColor = R.color.quiz_wrong;
    public static final int underlineColor = R.color.quiz_underline;
    public static final int wordColor = R.color.quiz_word;
    public static final int conjugationColor = R.color.quiz_conjugation;
    public static final int normal_stroke = R.color.quiz_normal_stroke;
    public static final int card_background = R.color.quiz_card_background;
    public static final int correct_stroke = R.color.quiz_correct_stroke;
    public static final int correct_background = R.color.quiz_correct_background;
    public static final int wrong_stroke = R.color.quiz_wrong_stroke;
    public static final int wrong_background = R.color.quiz_wrong_background;
    public static final int option_normal_text = R.color.quiz_normal_text;
    public static final int option_correct_text = R.color.quiz_correct_text;
    public static final int option_wrong_text = R.color.quiz_wrong_text;
    public static final int finished_stroke = R.color.quiz_finished_stroke;
    public static final int finished_background = R.color.quiz_finished_background;
    public static final int item_normal_text = R.color.quiz_normal_text;
    public static final int item_finished_text = R.color.quiz_finished_text;
    public static final int item_correct_text = R.color.quiz_correct_text;
    public static final int item_wrong_text = R.color.quiz_wrong_text;
    public static final int normalStroke = R.color.quiz_normal_stroke;
    public static final int normalBackground = R.color.quiz_card_background;
    public static final int normalText = R.color.quiz_normal_text;
    public static final int selectedStroke = R.color.quiz_selected_stroke;
    public static final int selectedBackground = R.color.quiz_selected_background;
    public static final int selectedText = R.color.quiz_selected_text;
    public static final int wrongStroke = R.color.quiz_wrong_stroke;
    public static final int wrongBackground = R.color.quiz_wrong_background;
    public static final int wrongText = R.color.quiz_wrong_text;
    public static final int finishedStroke = R.color.quiz_finished_stroke;
    public static final int finishedBackground = R.color.quiz_finished_background;
    public static final int finishedText = R.color.quiz_finished_text;
    // home area: home, courses, review tab, profile, chart, conjugation
    public static final int accent = R.color.accent;
    public static final int muted = R.color.muted;
}
