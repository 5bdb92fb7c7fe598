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

    // settings, purchase
    public static final int diagnosticEmailSubject = R.string.diagnostic_email_subject;
    public static final int feedbackEmailSubject = R.string.feedback_email_subject;
    public static final int networkError = R.string.purchase_network_error;
    public static final int noConnection = R.string.purchase_no_connection;
    public static final int noEmailAppFound = R.string.error_no_email_app;
    public static final int noInternetConnection = R.string.settings_no_internet_connection;
    public static final int openLinkFailed = R.string.error_open_link;
    public static final int productsLoadError = R.string.products_load_error;
    public static final int purchaseAnnualPrice = R.string.purchase_annual_price;
    public static final int purchaseCompleteTitle = R.string.purchase_complete_title;
    public static final int purchaseMonthlyPrice = R.string.purchase_monthly_price;
    public static final int purchaseNotAllowed = R.string.purchase_not_allowed;
    public static final int purchaseRegularPrice = R.string.purchase_regular_price;
    public static final int purchaseRegularPriceYen = R.string.purchase_regular_price_yen;
    public static final int restoreFailedMessage = R.string.restore_failed_message;
    public static final int restoreFailedTitle = R.string.restore_failed_title;
    public static final int restorePurchaseFailedMessage = R.string.restore_failed_message;
    public static final int restorePurchaseFailedTitle = R.string.restore_failed_title;
    public static final int restorePurchaseSuccessTitle = R.string.restore_success_title;
    public static final int restoreSuccessTitle = R.string.restore_success_title;
    public static final int review_reminder_frequency = R.string.review_reminder_frequency;
    public static final int sendEmailChooserTitle = R.string.send_email_chooser_title;
    public static final int setting_saved = R.string.preference_saved;
    public static final int shareAppText = R.string.share_app_text;
    public static final int upgradeButtonText = R.string.upgrade_button_text;
}
