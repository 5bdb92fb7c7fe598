/*
 * Records the signed-in user, the active language, course and plan, and named app events into one
 * FirebaseAnalytics instance. The setters store lasting user properties. Each log method sends a
 * single event under a fixed name, packing its arguments into a bundle with bundleOf. No state is
 * kept here, so every call goes straight to the analytics object and calls may come in any order.
 */
package app.ai

import androidx.core.os.bundleOf
import com.evvalio.model.CoursePurpose
import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsTracker(private val analytics: FirebaseAnalytics) {

    fun setUserId(userId: String?) {
        analytics.setUserId(userId)
    }

    fun setActiveLanguageId(languageId: String?) {
        analytics.setUserProperty("active_language_id", languageId)
    }

    /**
     * A null id stays null instead of becoming the text "null", while a set id such as 12 is
     * stored as "12".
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
            bundleOf("is_forced" to isForced.toString())
        )
    }

    fun logPurposeSelect(languageId: String, purpose: CoursePurpose) {
        analytics.logEvent(
            "purpose_select",
            bundleOf(
                "language_id" to languageId,
                "purpose" to purpose.key
            )
        )
    }

    /**
     * Every numeric id and the completion flag are turned into text, so course 3 arrives as "3".
     */
    fun logQuizFinish(
        languageId: String, courseId: Int,
        categoryId: Int, sectionId: Int, isCompleted: Boolean
    ) {
        analytics.logEvent(
            "quiz_finish",
            bundleOf(
                "language_id" to languageId,
                "course_id" to courseId.toString(),
                "category_id" to categoryId.toString(),
                "section_id" to sectionId.toString(),
                "is_completed" to isCompleted.toString()
            )
        )
    }

    fun logPurchaseOpen(plan: String, reason: String) {
        analytics.logEvent(
            "purchase_open",
            bundleOf(
                "plan" to plan,
                "reason" to reason
            )
        )
    }

    fun logPurchaseComplete(plan: String, reason: String, productId: String) {
        analytics.logEvent(
            "purchase_complete",
            bundleOf(
                "plan" to plan,
                "reason" to reason,
                "product_id" to productId
            )
        )
    }

    /**
     * Unlike the ids in logQuizFinish, count goes into the bundle as an Int rather than as text.
     */
    fun logSrsQuizFinish(languageId: String, count: Int) {
        analytics.logEvent(
            "srs_quiz_finish",
            bundleOf(
                "language_id" to languageId,
                "count" to count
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
