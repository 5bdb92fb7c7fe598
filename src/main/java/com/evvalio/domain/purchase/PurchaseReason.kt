/*
 * Purchase reasons, each carrying a string value; most are literals written in place.
 */
package com.evvalio.domain.purchase

import c0.dKGs.vsrOiLiM

import io.intercom.android.sdk.middleware.Srit.Juhc

enum class PurchaseReason(val value: String) {
    LESSON("Lesson"),
    LESSON_COMPLETE("LessonComplete"),
    LESSON_INTRODUCTION_AI("LessonIntroductionAi"),
    REVIEW("Review"),
    QUIZ_WHY_WRONG("QuizWhyWrong"),
    /**
     * This value and the PROMOTIONAL_SALE value come from imported constants, so their text is not
     * visible here.
     */
    CHAT(Juhc.ATxmGLgmIIkWv),
    DIALOGUE("Dialogue"),
    SNAP("Snap"),
    TUTOR("Tutor"),
    PROMOTIONAL_SALE(vsrOiLiM.cJJrQkGXoraPdKn),
    BANNER_HOME("BannerHome"),
    BANNER_REVIEW("BannerReview"),
    BANNER_DIALOGUE("BannerDialogue"),
    BANNER_PROFILE("BannerProfile"),
}
