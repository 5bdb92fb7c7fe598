package app.res;

import com.evvalio.R;

/**
 * Drawable resource ids under the names that the code reads.
 */
public final class DrawableRes {
    // auth
    public static final int anonymousNavigationIcon = R.drawable.ic_close;
    // quiz
    public static final int resultCorrectIcon = R.drawable.quiz_result_correct;
    public static final int resultWrongIcon = R.drawable.quiz_result_wrong;
    public static final int micDefault = R.drawable.quiz_mic_default;
    public static final int micIdle = R.drawable.quiz_mic_idle;
    public static final int micListening = R.drawable.quiz_mic_listening;
    // home area: home, courses, review tab, profile, chart, conjugation
    public static final int ic_toolbar_navigation = R.drawable.ic_close;
    public static final int closeIcon = R.drawable.ic_close;
    public static final int purposeTravelImage = R.drawable.purpose_travel;
    public static final int purposeSkillImage = R.drawable.purpose_skill;
    public static final int purposeSchoolImage = R.drawable.purpose_school;
    public static final int purposeWorkImage = R.drawable.purpose_work;
    public static final int purposeOtherImage = R.drawable.purpose_other;
    public static final int levelBeginnerImage = R.drawable.level_beginner;
    public static final int levelIntermediateImage = R.drawable.level_intermediate;
    public static final int levelAdvancedImage = R.drawable.level_advanced;
    public static final int image__section_completed = R.drawable.section_completed;
    public static final int image__section_next = R.drawable.section_next;
    public static final int image__section_not_started = R.drawable.section_not_started;
}
