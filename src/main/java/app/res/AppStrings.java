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

    // auth
    public static final int signUpTitle = R.string.auth_sign_up_title;
    public static final int loginTitle = R.string.auth_login_title;
    public static final int signUp = R.string.auth_sign_up;
    public static final int login = R.string.auth_login;
    public static final int userCollision = R.string.auth_user_collision;
    public static final int weakPassword = R.string.auth_weak_password;
    public static final int networkError = R.string.auth_network_error;
    public static final int signUpUnavailable = R.string.auth_sign_up_unavailable;
    public static final int signUpFailed = R.string.auth_sign_up_failed;
    public static final int loginUnavailable = R.string.auth_login_unavailable;
    public static final int invalidCredentials = R.string.auth_invalid_credentials;
    public static final int loginFailed = R.string.auth_login_failed;
    public static final int send = R.string.auth_send;
    public static final int cancel = R.string.auth_cancel;
    public static final int resetEmailRequired = R.string.auth_reset_email_required;
    public static final int resetEmailInvalid = R.string.auth_reset_email_invalid;
    public static final int resetEmailSent = R.string.auth_reset_email_sent;
    public static final int resetEmailFailed = R.string.auth_reset_email_failed;
    public static final int nameRequired = R.string.auth_name_required;
    public static final int invalidEmail = R.string.auth_invalid_email;
    public static final int passwordTooShort = R.string.auth_password_too_short;
    public static final int oldPasswordTitle = R.string.migration_old_password_title;
    public static final int oldPasswordTitleNewUser = R.string.migration_old_password_title_new_user;
    public static final int oldPasswordHint = R.string.migration_old_password_hint;
    public static final int newPasswordTitle = R.string.migration_new_password_title;
    public static final int newPasswordHint = R.string.migration_new_password_hint;
    public static final int invalidCredentialsError = R.string.migration_invalid_credentials;
    public static final int tooManyRequestsError = R.string.migration_too_many_requests;
    public static final int unknownError = R.string.migration_unknown_error;
    public static final int passwordTooShortError = R.string.migration_password_too_short;
    public static final int weakPasswordError = R.string.migration_weak_password;
    public static final int signUpError = R.string.intro_sign_up_error;
}
