package app.res;

import com.evvalio.R;

/**
 * String resource ids under the names that the code reads.
 */
public final class AppStrings {
    public static final int updateTitle = R.string.update_title;
    public static final int updateMessage = R.string.update_message;
    public static final int updateButton = R.string.update_button;
    public static final int updateFailed = R.string.update_failed;
    public static final int maintenanceTitle = R.string.maintenance_title;
    public static final int maintenanceMessage = R.string.maintenance_message;
    public static final int ok = R.string.ok;
    public static final int REVIEW_CHANNEL_NAME = R.string.review_channel_name;
    public static final int REVIEW_MESSAGE_1 = R.string.review_message_1;
    public static final int REVIEW_MESSAGE_2 = R.string.review_message_2;
    public static final int REVIEW_MESSAGE_3 = R.string.review_message_3;
    public static final int STUDY_CHANNEL_NAME = R.string.study_channel_name;
    public static final int STUDY_MESSAGE_1 = R.string.study_message_1;
    public static final int STUDY_MESSAGE_2 = R.string.study_message_2;
    public static final int STUDY_MESSAGE_3 = R.string.study_message_3;

    // AI screens (dialog, snap, tutor)
    public static final int almostCorrectLabel = R.string.dialog_evaluation_almost_correct;
    public static final int challengesProgress = R.string.dialog_challenges_progress;
    public static final int challengesTotal = R.string.dialog_challenges_total;
    public static final int chapterNumber = R.string.dialog_chapter_number;
    public static final int correctLabel = R.string.dialog_evaluation_correct;
    public static final int dialog_result_score = R.string.dialog_result_score;
    public static final int dialog_result_subtitle = R.string.dialog_result_subtitle;
    public static final int dialog_result_subtitle_empty = R.string.dialog_result_subtitle_empty;
    public static final int error_message = R.string.dialog_error_message;
    public static final int error_title = R.string.dialog_error_title;
    public static final int lessonCompleted = R.string.dialog_lesson_completed;
    public static final int lessonNotCompleted = R.string.dialog_lesson_not_completed;
    public static final int loadingLabel = R.string.dialog_evaluation_loading;
    public static final int notCorrectLabel = R.string.dialog_evaluation_not_correct;
    public static final int snapSaveError = R.string.snap_save_error;
    public static final int translateGoal = R.string.dialog_translate_goal;
}
