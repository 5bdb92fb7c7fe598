/*
 * Enumerates purchase reasons, each holding a fixed PascalCase string value.
 */
package com.evvalio.model

enum class PurchaseReason(val value: String) {
    LESSON("Lesson"),
    LESSON_COMPLETE("LessonComplete"),
    REVIEW("Review"),
    CHAT("Chat"),
    DIALOGUE("Dialogue"),
    SNAP("Snap"),
    TUTOR("Tutor"),
    PROMOTIONAL_SALE("PromotionalSale"),
    /**
     * Banner entries are separate constants from same-named feature ones, so REVIEW and
     * BANNER_REVIEW differ.
     */
    BANNER_HOME("BannerHome"),
    BANNER_REVIEW("BannerReview"),
    BANNER_DIALOGUE("BannerDialogue"),
    BANNER_PROFILE("BannerProfile")
}
