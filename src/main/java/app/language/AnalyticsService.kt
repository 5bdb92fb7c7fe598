package app.language

import app.ai.AnalyticsTracker
import app.ai.SingularClient
import com.evvalio.model.CoursePurpose
import com.evvalio.model.PurchasePlan
import com.evvalio.model.PurchaseReason

/**
 * Each method forwards to the tracker calls that its name says.
 */
class AnalyticsService(
    private val analyticsClient: AnalyticsTracker,
    private val singularClient: SingularClient,
) {
    fun trackLanguage(languageId: String) {
        singularClient.trackLanguageSelected(languageId)
    }

    fun trackIntercomOpen() {
        analyticsClient.logIntercomOpen()
    }

    fun trackLogin() {
        analyticsClient.logLogin()
    }

    /**
     * Completed purchases go to both clients, while the purchase start goes to analytics only.
     */
    fun trackPurchase(plan: PurchasePlan, reason: PurchaseReason, productId: String) {
        analyticsClient.logPurchaseComplete(plan.value, reason.value, productId)
        singularClient.trackSubscription(productId)
    }

    fun trackPurchaseStart(plan: PurchasePlan, reason: PurchaseReason) {
        analyticsClient.logPurchaseOpen(plan.value, reason.value)
    }

    fun trackCoursePurpose(languageId: String, purpose: CoursePurpose) {
        analyticsClient.logPurposeSelect(languageId, purpose)
        singularClient.trackPurposeSelected(purpose)
    }

    fun trackProgress(
        languageId: String,
        courseId: Int,
        categoryId: Int,
        sectionId: Int,
        isCompleted: Boolean
    ) {
        analyticsClient.logQuizFinish(languageId, courseId, categoryId, sectionId, isCompleted)
    }

    /**
     * Besides logging the sign-up, this also reports a completed registration to Singular.
     */
    fun trackSignUp(isForced: Boolean) {
        analyticsClient.logSignUp(isForced)
        singularClient.trackRegistrationComplete()
    }

    fun trackLevel(languageId: String, level: Int) {
        analyticsClient.logSrsQuizFinish(languageId, level)
    }

    fun trackTutorMessageSend() {
        analyticsClient.logTutorMessageSend()
    }

    fun trackCourse(courseId: Int?) {
        analyticsClient.setActiveCourseId(courseId)
    }

    fun setActiveLanguageId(languageId: String?) {
        analyticsClient.setActiveLanguageId(languageId)
    }

    /**
     * A null plan is passed on as null, not as a default value.
     */
    fun setPlan(plan: PurchasePlan?) {
        analyticsClient.setActivePlan(plan?.value)
    }

    fun setUserId(userId: String?) {
        analyticsClient.setUserId(userId)
    }

    /**
     * Resets the user id, language, course and plan in one place, so a sign-out leaves none of
     * the earlier user's values on later events.
     */
    fun clearUser() {
        setUserId(null)
        setActiveLanguageId(null)
        trackCourse(null)
        setPlan(null)
    }

    // quiz: the review quiz reports a finished review
    fun logReviewCompleted(languageId: String, count: Int) {
        analyticsClient.logSrsQuizFinish(languageId, count)
    }
}
