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
}
