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

    // quiz
    public static final int exitTitle = R.string.quiz_exit_title;
    public static final int exitMessage = R.string.quiz_exit_message;
    public static final int exitConfirm = R.string.quiz_exit_confirm;
    public static final int exitCancel = R.string.quiz_exit_cancel;
    public static final int rubyToggleDescription = R.string.quiz_ruby_toggle_description;
    public static final int translationToggleDescription = R.string.quiz_translation_toggle_description;
    public static final int resultCourse = R.string.quiz_result_course;
    public static final int resultScore = R.string.quiz_result_score;
    public static final int reviewErrors = R.string.quiz_review_errors;
    public static final int showHint = R.string.show_hint;
    public static final int hideHint = R.string.hide_hint;
    public static final int speakingPromptTitle = R.string.quiz_speaking_prompt_title;
    public static final int speakingPromptMessage = R.string.quiz_speaking_prompt_message;
    public static final int speakingPromptKeep = R.string.quiz_speaking_prompt_keep;
    public static final int speakingPromptDisable = R.string.quiz_speaking_prompt_disable;
    public static final int micPermissionMessage = R.string.quiz_mic_permission_message;
    public static final int micPermissionSettings = R.string.quiz_mic_permission_settings;
    public static final int cancel = R.string.quiz_cancel;
    public static final int defaultChoiceDescription = R.string.quiz_default_choice_description;
    public static final int defaultDictationDescription = R.string.quiz_default_dictation_description;
    public static final int defaultDragDescription = R.string.quiz_default_drag_description;
    public static final int descriptionHidden = R.string.quiz_description_hidden;
    public static final int micPrompt = R.string.quiz_mic_prompt;
    public static final int speechTryAgain = R.string.quiz_speech_try_again;
    public static final int listeningText = R.string.quiz_listening;
    public static final int tapToSpeak = R.string.quiz_tap_to_speak;
    public static final int noNetwork = R.string.no_internet_connection;
    public static final int lowVolume = R.string.low_volume_warning;
    public static final int tapToShowBaseText = R.string.quiz_tap_to_show_base_text;
    public static final int conjugation_title = R.string.quiz_conjugation_title;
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
}
