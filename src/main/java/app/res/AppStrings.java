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
    public static final int noNetwork = R.string.quiz_no_internet_connection;
    public static final int lowVolume = R.string.quiz_low_volume_warning;
    public static final int audioError = R.string.quiz_audio_playback_error;
    public static final int noInternetConnection = R.string.quiz_no_internet_connection;
    public static final int lowVolumeWarning = R.string.quiz_low_volume_warning;
    public static final int audioPlaybackError = R.string.quiz_audio_playback_error;
    public static final int tapToShowBaseText = R.string.quiz_tap_to_show_base_text;
    public static final int conjugation_title = R.string.quiz_conjugation_title;
}
