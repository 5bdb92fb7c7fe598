package app.ai

import com.evvalio.model.CoursePurpose
import com.google.firebase.analytics.FirebaseAnalytics
import fn.w_2
import h4.e_2

/**
 * Wraps Firebase Analytics with fixed event and property names; renaming any string splits reports
 * between old and new names.
 */
class AnalyticsTracker(private val analytics: FirebaseAnalytics) {

    fun setUserId(userId: String?) {
        analytics.setUserId(userId)
    }

    fun setActiveLanguageId(languageId: String?) {
        analytics.setUserProperty("active_language_id", languageId)
    }

    /**
     * User properties take only strings, so the id is converted, and a null id clears the
     * property.
     */
    fun setActiveCourseId(courseId: Int?) {
        analytics.setUserProperty("active_course_id", courseId?.toString())
    }

    fun setActivePlan(plan: String?) {
        analytics.setUserProperty("active_plan", plan)
    }

    fun logLogin() {
        analytics.logEvent("login", null)
    }

    /**
     * The flag is sent as the text "true" or "false", not as a boolean parameter.
     */
    fun logSignUp(isForced: Boolean) {
        analytics.logEvent(
            "sign_up",
            e_2.a(w_2.a("is_forced", isForced.toString()))
        )
    }

    fun logPurposeSelect(languageId: String, purpose: CoursePurpose) {
        analytics.logEvent(
            "purpose_select",
            e_2.a(
                w_2.a("language_id", languageId),
                w_2.a("purpose", purpose.key)
            )
        )
    }

    /**
     * Numeric ids are sent as strings here, so they arrive as text parameters and not as numbers.
     */
    fun logQuizFinish(
        languageId: String, courseId: Int,
        categoryId: Int, sectionId: Int, isCompleted: Boolean
    ) {
        analytics.logEvent(
            "quiz_finish",
            e_2.a(
                w_2.a("language_id", languageId),
                w_2.a("course_id", courseId.toString()),
                w_2.a("category_id", categoryId.toString()),
                w_2.a("section_id", sectionId.toString()),
                w_2.a("is_completed", isCompleted.toString())
            )
        )
    }

    fun logPurchaseOpen(plan: String, reason: String) {
        analytics.logEvent(
            "purchase_open",
            e_2.a(
                w_2.a("plan", plan),
                w_2.a("reason", reason)
            )
        )
    }

    fun logPurchaseComplete(plan: String, reason: String, productId: String) {
        analytics.logEvent(
            "purchase_complete",
            e_2.a(
                w_2.a("plan", plan),
                w_2.a("reason", reason),
                w_2.a("product_id", productId)
            )
        )
    }

    /**
     * Unlike the other events, count stays an Int here, so it is logged as a numeric parameter.
     */
    fun logSrsQuizFinish(languageId: String, count: Int) {
        analytics.logEvent(
            "srs_quiz_finish",
            e_2.a(
                w_2.a("language_id", languageId),
                w_2.a("count", count)
            )
        )
    }

    fun logTutorMessageSend() {
        analytics.logEvent("tutor_message_send", null)
    }

    fun logIntercomOpen() {
        analytics.logEvent("intercom_open", null)
    }

    companion object
}
