package com.evvalio.ui.quiz

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ai.AppPreferences
import app.res.ViewIds
import com.evvalio.Bunpo
import com.evvalio.R
import com.evvalio.TestSupport
import com.evvalio.model.course.MultipleChoiceQuestion
import com.evvalio.model.user.SrsLevel
import com.evvalio.receiver.NotificationBroadcastReceiver
import com.evvalio.ui.main.MainActivity
import com.evvalio.ui.splash.SplashActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ReviewQuizTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val users get() = Bunpo.instance.userRepository

    @Before
    fun clearStoredFlags() {
        AppPreferences.instance.preferences.edit().clear().commit()
        TestSupport.storeReturningUser("ja", 1)
    }

    @Test
    fun resumedReviewCountsTheKeptAnswersAndStoresNewLevelsAndDueTimes() {
        val main = openApp()
        val language = Bunpo.instance.languageRepository.language!!
        // three sections of the first course completed through the section quiz, every answer right
        val places = listOf(1 to 1, 1 to 2, 2 to 3)
        for ((category, section) in places) {
            val quiz = launch(QuizActivity::class.java, QuizActivity.createIntent(app, 1, category, section))
            language.findSection(1, category, section)!!.findQuestions().forEach { answer(quiz, (it as MultipleChoiceQuestion).options[0]) }
            tap(quiz, app.getString(R.string.quiz_complete))
        }
        // the review falls due
        users.reviewManager!!.apply { reviews.forEach { it.dueTime = 0; it.srsQuestions.forEach { q -> q.dueAt = 0 } } }.let(users::setReviewManager)
        main.requireViewById<View>(ViewIds.SECOND_TAB).performClick()
        settle()
        val options = places.map { (category, section) ->
            (language.findSection(1, category, section)!!.findSrsQuestion(SrsLevel.FOUR_HOUR) as MultipleChoiceQuestion).options
        }

        var review = startReview(main)
        answer(review, options[0][0])
        answer(review, options[1][1])
        review.onBackPressedDispatcher.onBackPressed()
        settle()
        assertTrue(review.isFinishing)

        review = startReview(main)
        answer(review, options[2][0])
        assertTrue(texts(review).contains("2 / 3 correct"))
        val manager = users.reviewManager!!
        assertNull(manager.activeReview)
        val stored = manager.reviews.flatMap { it.srsQuestions }.associateBy { it.location!!.section }
        for ((section, level) in mapOf(1 to SrsLevel.ONE_DAY, 2 to SrsLevel.FOUR_HOUR, 3 to SrsLevel.ONE_DAY)) {
            assertEquals(level, stored[section]!!.level)
            val dueIn = stored[section]!!.dueAt - System.currentTimeMillis()
            assertTrue(dueIn in level.duration - TimeUnit.MINUTES.toMillis(1)..level.duration)
        }
    }

    @Test
    fun openingTheAppWhileAReviewNotificationShowsLandsOnTheReviewTab() {
        NotificationBroadcastReceiver().onReceive(app, Intent().putExtra("notification_type", 2))
        val main = openApp()
        assertEquals(ViewIds.SECOND_TAB, main.requireViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId)
    }

    /** Opens the app from its launcher screen, as far as the main screen's tabs. */
    private fun openApp(): MainActivity {
        val splash = launch(SplashActivity::class.java, Intent(app, SplashActivity::class.java))
        val main = launch(MainActivity::class.java, await { shadowOf(splash).nextStartedActivity })
        await { main.supportFragmentManager.primaryNavigationFragment }
        return main
    }

    private fun startReview(main: Activity): ReviewQuizActivity {
        tap(main, app.getString(R.string.review_start))
        return launch(ReviewQuizActivity::class.java, shadowOf(main).nextStartedActivity)
    }

    private fun <T : Activity> launch(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).setup().get().also { settle() }

    private fun settle() = repeat(20) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        Thread.sleep(10)
    }

    /** Settles until the app's background work has given a value. */
    private fun <T> await(value: () -> T?): T {
        repeat(50) { value()?.let { return it }; settle() }
        return value()!!
    }

    /** Taps the option, then the answer panel that opens, as a user moves on to the next question. */
    private fun answer(activity: Activity, option: String) {
        tap(activity, option)
        ShadowDialog.getLatestDialog().requireViewById<ViewGroup>(android.R.id.content).getChildAt(0).performClick()
        settle()
    }

    /** Clicks the nearest clickable parent of the shown text. */
    private fun tap(activity: Activity, text: String) {
        var view: View = await { views(activity.window.decorView).filterIsInstance<TextView>().singleOrNull { it.isShown && it.text.toString() == text } }
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        settle()
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: listOf())

    private fun texts(activity: Activity) = views(activity.window.decorView).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }
}
