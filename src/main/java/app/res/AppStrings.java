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

    // home area: home, courses, review tab, profile, chart, conjugation
    public static final int audioError = R.string.audio_error;
    public static final int audioPlaybackError = R.string.audio_error;
    public static final int audio_error = R.string.audio_error;
    public static final int categoryCount = R.string.category_count;
    public static final int categoryTitleFormat = R.string.category_title_format;
    public static final int chartTitle = R.string.chart_title;
    public static final int courseLevelAdvanced = R.string.course_level_advanced;
    public static final int courseLevelAdvancedDescription = R.string.course_level_advanced_description;
    public static final int courseLevelBeginner = R.string.course_level_beginner;
    public static final int courseLevelBeginnerDescription = R.string.course_level_beginner_description;
    public static final int courseLevelIntermediate = R.string.course_level_intermediate;
    public static final int courseLevelIntermediateDescription = R.string.course_level_intermediate_description;
    public static final int courses_all_description = R.string.courses_all_description;
    public static final int courses_first_user_title = R.string.courses_first_user_title;
    public static final int courses_level_description = R.string.courses_level_description;
    public static final int courses_level_title = R.string.courses_level_title;
    public static final int courses_other_title = R.string.courses_other_title;
    public static final int eyeButtonDescription = R.string.eye_button_description;
    public static final int lowVolumeWarning = R.string.low_volume_warning;
    public static final int low_volume_warning = R.string.low_volume_warning;
    public static final int networkUnavailable = R.string.no_internet_connection;
    public static final int noInternetConnection = R.string.no_internet_connection;
    public static final int no_internet_connection = R.string.no_internet_connection;
    public static final int orderLabel = R.string.order_label;
    public static final int profile_guest_name = R.string.profile_guest_name;
    public static final int progressSummary = R.string.progress_summary;
    public static final int purposeOther = R.string.purpose_other;
    public static final int purposeSchool = R.string.purpose_school;
    public static final int purposeSkill = R.string.purpose_skill;
    public static final int purposeTravel = R.string.purpose_travel;
    public static final int purposeWork = R.string.purpose_work;
    public static final int purposesTitle = R.string.purposes_title;
    public static final int sectionsCount = R.string.sections_count;
    public static final int sections_list_document_friendly_name = R.string.sections_list_document_friendly_name;
    public static final int sections_list_next_lesson_content_description = R.string.sections_list_next_lesson_content_description;
    public static final int sections_list_section_completed_content_description = R.string.sections_list_section_completed_content_description;
    public static final int statusOne = R.string.status_one;
    public static final int statusOther = R.string.status_other;
    public static final int statusTwo = R.string.status_two;
    public static final int takeaway_no_structure = R.string.takeaway_no_structure;
    public static final int takeaway_no_tips = R.string.takeaway_no_tips;
    public static final int takeaway_sentences = R.string.takeaway_sentences;
    public static final int takeaway_structure = R.string.takeaway_structure;
    public static final int takeaway_tips = R.string.takeaway_tips;
    public static final int viewChart = R.string.view_chart;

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
