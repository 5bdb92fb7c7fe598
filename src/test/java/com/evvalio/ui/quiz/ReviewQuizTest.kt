/*
 * Exercises the spaced-repetition review quiz. The tests cover answers kept across an interrupted
 * session, the levels and due times stored afterwards, a conjugation table opened in the middle of
 * a review, a review question for every lesson at every level, and the tab a review notification
 * opens. Review state lives in the user repository's review manager, which tests read back and
 * replace through setReviewManager. The helpers startReview and answer tap through the screens as
 * a user would.
 */
package com.evvalio.ui.quiz

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ai.AppPreferences
import app.res.ViewIds
import app.spans.ConjugationSpan
import com.evvalio.Bunpo
import com.evvalio.R
import com.evvalio.TestSupport
import com.evvalio.model.course.MultipleChoiceQuestion
import com.evvalio.model.user.Location
import com.evvalio.model.user.Review
import com.evvalio.model.user.ReviewManager
import com.evvalio.model.user.SrsLevel
import com.evvalio.model.user.SrsQuestion
import com.evvalio.receiver.NotificationBroadcastReceiver
import com.evvalio.ui.Screens.app
import com.evvalio.ui.Screens.launch
import com.evvalio.ui.Screens.mainScreen
import com.evvalio.ui.Screens.next
import com.evvalio.ui.Screens.settle
import com.evvalio.ui.Screens.tap
import com.evvalio.ui.Screens.texts
import com.evvalio.ui.Screens.views
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ReviewQuizTest {
    /**
     * A getter, so every use reads the repository of the current application instance instead of
     * one captured when the test object was built.
     */
    private val users get() = Bunpo.instance.userRepository

    @Before
    fun clearStoredFlags() {
        AppPreferences.instance.preferences.edit().clear().commit()
        TestSupport.storeReturningUser("ja", 1)
    }

    @Test
    fun resumedReviewCountsTheKeptAnswersAndStoresNewLevelsAndDueTimes() {
        val main = mainScreen()
        val language = Bunpo.instance.languageRepository.language!!
        // three sections of the first course completed through the section quiz, every answer right
        val places = listOf(1 to 1, 1 to 2, 2 to 3)
        for ((category, section) in places) {
            val quiz = launch(QuizActivity::class.java, QuizActivity.createIntent(app, 1, category, section))
            // Option 0 is taken as the right answer, so each section quiz ends with every answer
            // right and leaves a review question for its section.
            language.findSection(1, category, section)!!.findQuestions().forEach { answer(quiz, (it as MultipleChoiceQuestion).options[0]) }
            tap(quiz, app.getString(R.string.quiz_complete))
        }
        // the review falls due
        users.reviewManager!!.apply { reviews.forEach { it.dueTime = 0; it.srsQuestions.forEach { q -> q.dueAt = 0 } } }.let(users::setReviewManager)
        tap(main, ViewIds.SECOND_TAB)
        // Each section is asked its FOUR_HOUR question in the review; the results below show
        // option 0 is right and option 1 wrong.
        val options = places.map { (category, section) ->
            (language.findSection(1, category, section)!!.findSrsQuestion(SrsLevel.FOUR_HOUR) as MultipleChoiceQuestion).options
        }

        var review = startReview(main)
        answer(review, options[0][0])
        answer(review, options[1][1])
        // Leaving after two answers finishes the screen but keeps both answers, so the next
        // session asks only the third question.
        review.onBackPressedDispatcher.onBackPressed()
        settle()
        assertTrue(review.isFinishing)

        review = startReview(main)
        answer(review, options[2][0])
        // 2 / 3 counts the two kept answers, one right and one wrong, plus this right one.
        assertTrue(texts(review).contains("2 / 3 correct"))
        val manager = users.reviewManager!!
        assertNull(manager.activeReview)
        val stored = manager.reviews.flatMap { it.srsQuestions }.associateBy { it.location!!.section }
        // A right answer moves FOUR_HOUR to ONE_DAY and the wrong one leaves section 2 at
        // FOUR_HOUR; each due time must fall within a minute before now plus that level's
        // duration.
        for ((section, level) in mapOf(1 to SrsLevel.ONE_DAY, 2 to SrsLevel.FOUR_HOUR, 3 to SrsLevel.ONE_DAY)) {
            assertEquals(level, stored[section]!!.level)
            val dueIn = stored[section]!!.dueAt - System.currentTimeMillis()
            assertTrue(dueIn in level.duration - TimeUnit.MINUTES.toMillis(1)..level.duration)
        }
    }

    @Test
    fun aResumedReviewCountsItsKeptAnswerOnceAfterTheConjugationTable() {
        val main = mainScreen()
        // one answer kept from an earlier session, then the "Eating" question, whose sentence names a conjugation
        val kept = SrsQuestion(0, SrsLevel.FOUR_HOUR.key, Location(1, 1, 1), "Pass")
        val eating = SrsQuestion(0, SrsLevel.FOUR_HOUR.key, Location(1, 4, 5), "unknown")
        // A single review of two questions, the first standing for the answer kept from before, is
        // stored before the review tab opens so the tab offers it.
        users.setReviewManager(ReviewManager(true, listOf(Review(0, 1, listOf(kept, eating)))))
        tap(main, ViewIds.SECOND_TAB)
        val review = startReview(main)
        val question = Bunpo.instance.languageRepository.language!!.findSection(1, 4, 5)!!.findSrsQuestion(SrsLevel.FOUR_HOUR) as MultipleChoiceQuestion

        // The marked sentence is the first text view whose text carries a ConjugationSpan;
        // clicking the span opens a popup whose action leads to the table.
        val sentence = views(review).filterIsInstance<TextView>().first { (it.text as? Spanned)?.getSpans(0, it.text.length, ConjugationSpan::class.java)?.isNotEmpty() == true }
        (sentence.text as Spanned).getSpans(0, sentence.text.length, ConjugationSpan::class.java).single().onClick(sentence)
        shadowOf(app).latestPopupWindow.contentView.requireViewById<View>(R.id.cardAction).performClick()
        settle()
        assertTrue(texts(review).contains("たべる"))
        // Going back from the table returns to the review rather than ending it, so the answer
        // below still belongs to the same session.
        review.onBackPressedDispatcher.onBackPressed()
        settle()

        answer(review, question.options[0])
        assertTrue(texts(review).contains("2 / 2 correct"))
        // The kept answer is counted once, and the table visit leaves exactly two stored
        // questions.
        assertEquals(2, users.reviewManager!!.reviews.sumOf { it.srsQuestions.size })
    }

    @Test
    fun everyShippedLessonHasAReviewQuestionForEachLevelAReviewReaches() {
        mainScreen()
        val sections = Bunpo.instance.languageRepository.language!!.courses.flatMap { it.categories }.flatMap { it.sections }
        // a review asks the question at its level's place, FINISHED as SIX_MONTHS
        val missing = sections.flatMap { section ->
            SrsLevel.values().filter { it != SrsLevel.FINISHED && section.findSrsQuestion(it) == null }.map { "${section.title} at $it" }
        }
        assertEquals(listOf<String>(), missing)
    }

    @Test
    fun openingTheAppWhileAReviewNotificationShowsLandsOnTheReviewTab() {
        // A type 2 notification received before the app opens is what makes the main screen start
        // on the second tab.
        NotificationBroadcastReceiver().onReceive(app, Intent().putExtra("notification_type", 2))
        val main = mainScreen()
        assertEquals(ViewIds.SECOND_TAB, main.requireViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId)
    }

    private fun startReview(main: Activity): ReviewQuizActivity {
        tap(main, app.getString(R.string.review_start))
        return next(main) as ReviewQuizActivity
    }

    /** Taps the option, then the answer panel that opens, as a user moves on to the next question. */
    private fun answer(activity: Activity, option: String) {
        tap(activity, option)
        // The panel's first content child takes the tap that closes it and moves on, and settle()
        // lets the next question appear.
        ShadowDialog.getLatestDialog().requireViewById<ViewGroup>(android.R.id.content).getChildAt(0).performClick()
        settle()
    }
}
