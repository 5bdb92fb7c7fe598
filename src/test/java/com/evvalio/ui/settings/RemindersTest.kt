/*
 * Covers the study and review reminder alarms. Allowing notifications from the course choice
 * schedules a study reminder. A review reminder with frequency 3 is scheduled for the third of
 * four questions falling due. Both tests fire the earliest alarm through Robolectric's
 * AlarmManager shadow in fireNextAlarm and read back the text of the notification posted under a
 * given id.
 */
package com.evvalio.ui.settings

import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import app.ai.AppPreferences
import com.evvalio.Bunpo
import com.evvalio.TestSupport
import com.evvalio.model.user.Location
import com.evvalio.model.user.Review
import com.evvalio.model.user.ReviewManager
import com.evvalio.model.user.SrsQuestion
import com.evvalio.ui.Screens.app
import com.evvalio.ui.Screens.mainScreen
import com.evvalio.ui.Screens.next
import com.evvalio.ui.Screens.settle
import com.evvalio.ui.Screens.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Study and review reminders: the alarm the app sets, and the notification posted when it goes off. */
@RunWith(RobolectricTestRunner::class)
class RemindersTest {
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))

    /** Lets the next alarm go off and gives the text of the notification it posted under [id]. */
    private fun fireNextAlarm(id: Int): String {
        // The earliest scheduled alarm is fired, so a test must leave its own reminder first in
        // line.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm())
        settle()
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(id)
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString()
    }

    @Test
    fun allowingNotificationsOnTheCourseChoiceSetsTheStudyReminder() {
        // Both flags start false, so the course choice asks for the permission and the study
        // reminder is off until it is allowed.
        AppPreferences.instance.putBoolean("pref_notification_permission_shown", false)
        AppPreferences.instance.putBoolean("pref_study_reminder_enabled", false)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        TestSupport.storeReturningUser("ja", 1)
        val main = mainScreen()
        tap(main, "Japanese Basics")
        val courses = next(main)
        tap(courses, "Japanese Basics")
        tap(next(courses), "Allow notifications")

        assertTrue(alarms.scheduledAlarms.isNotEmpty())
        assertTrue(fireNextAlarm(100).contains("Japanese"))
    }

    @Test
    fun reviewReminderGoesOffWhenTheThirdReviewIsDue() {
        // the other test's study reminder (08:00) would go off first in the early hours
        AppPreferences.instance.preferences.edit().clear().commit()
        AppPreferences.instance.putBoolean("pref_review_reminder_enabled", true)
        AppPreferences.instance.putInt("pref_review_reminder_frequency", 3)
        TestSupport.storeReturningUser("ja", 1)
        // Four questions fall due one, two, three and four hours from now; with frequency 3 the
        // alarm should be set for the third, dueTimes[2].
        val dueTimes = (1..4).map { System.currentTimeMillis() + it * 3_600_000L }
        val questions = dueTimes.mapIndexed { i, due -> SrsQuestion(due, "fourHour", Location(1, 1, i + 1)) }
        // All four questions share one review, whose own due time is the first of them.
        Bunpo.instance.userRepository.setReviewManager(ReviewManager(true, listOf(Review(dueTimes[0], 0, questions))))
        // settle() lets the new manager take effect before the main screen opens and the alarm is
        // read.
        settle()
        mainScreen()

        assertEquals(dueTimes[2], alarms.peekNextScheduledAlarm()!!.triggerAtMs)
        // The reminder text is chosen from several messages, so any of them is accepted.
        assertTrue(fireNextAlarm(200) in listOf("Your reviews are ready.", "Some words are waiting for a review.", "Time for a quick review!"))
    }
}
