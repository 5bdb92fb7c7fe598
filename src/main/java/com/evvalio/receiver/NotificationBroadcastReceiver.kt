/*
 * Schedules and posts two kinds of local reminders through AlarmManager and this broadcast
 * receiver. Scheduling methods cancel earlier alarms, read user preferences and register
 * broadcasts whose "notification_type" extra later tells onReceive which notification to build.
 * Study reminders use alarm request codes 100 to 113 and post as notification 100, and review
 * reminders use alarm code 200 and post as notification 200. Each scheduling pass fully replaces
 * the alarms of its kind, so it can be called again whenever settings or review data change.
 */
package com.evvalio.receiver

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf
import com.evvalio.Bunpo
import com.evvalio.model.StudyReminderFrequency
import com.evvalio.model.user.SrsQuestion
import com.evvalio.ui.splash.SplashActivity
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.TemporalAdjusters
import kotlin.math.floor
import app.ai.AppPreferences
import app.res.AppStrings
import app.res.RawIds
import time.Clock

class NotificationBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A missing or unknown type falls back to 0, which matches no branch, so the broadcast is
        // ignored.
        val notificationType = intent.getIntExtra("notification_type", 0)
        when (notificationType) {
            1 -> postStudyNotification(context, intent.extras)
            2 -> postReviewNotification(context)
        }
    }

    companion object {

        fun cancelReviewAlarm(context: Context) {
            cancelAlarm(context, 200)
        }

        /**
         * The intent carries no extras, yet it still matches the scheduled alarm, because
         * PendingIntent matching ignores extras and depends on the target class and the request
         * code.
         */
        fun cancelAlarm(context: Context, id: Int) {
            val intent = Intent(context, NotificationBroadcastReceiver::class.java)
            val pendingIntent = PendingIntent.getBroadcast(
                context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(pendingIntent)
        }

        /**
         * Covers request codes 100 to 113, the most scheduleStudyReminders can use (two weeks of
         * seven days).
         */
        fun cancelStudyAlarms(context: Context) {
            (0 until 14).forEach { i ->
                cancelAlarm(context, i + 100)
            }
        }

        /**
         * These are notification ids, which are separate from the alarm request codes even though
         * the numbers are the same.
         */
        fun cancelNotifications(context: Context) {
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).apply {
                cancel(100)
                cancel(200)
            }
        }

        /**
         * Channels only exist from Android O onward. Re-creating an existing channel does no harm,
         * so the post methods call this before every notification.
         */
        fun createNotificationChannel2(
            context: Context,
            channelId: String,
            nameStringId: Int
        ) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
            val channel = NotificationChannel(
                channelId, context.getString(nameStringId), NotificationManager.IMPORTANCE_DEFAULT
            )
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .createNotificationChannel(channel)
        }

        fun hasActiveReviewNotification(context: Context): Boolean {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            return notificationManager
                .activeNotifications
                .any { it.id == 200 }
        }

        /**
         * Because FLAG_UPDATE_CURRENT is used, scheduling again with the same id replaces the
         * earlier pending intent's extras, and the alarm manager replaces the earlier alarm for
         * that intent.
         */
        fun scheduleAlarm(
            context: Context,
            type: Int,
            id: Int,
            millis: Long,
            extras: Bundle?
        ) {
            val intent = Intent(context, NotificationBroadcastReceiver::class.java).apply {
                if (extras != null) putExtras(extras)
                // Set after the extras, so a "notification_type" key inside the extras cannot
                // override the type.
                putExtra("notification_type", type)
            }
            val pendingIntent = PendingIntent.getBroadcast(
                context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                !alarmManager.canScheduleExactAlarms()
            ) {
                // Fall back to an inexact alarm when exact alarms are not permitted
                alarmManager.set(AlarmManager.RTC_WAKEUP, millis, pendingIntent)
            } else {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, millis, pendingIntent)
            }
        }

        fun scheduleReviewReminder(context: Context) {
            // Cancelling first means that turning the preference off, or running out of questions,
            // leaves no stale alarm behind.
            cancelReviewAlarm(context)
            if (!AppPreferences.instance.getBoolean("pref_review_reminder_enabled")) return
            val reviewManager = Bunpo.instance.userRepository.reviewManager ?: return
            val srsQuestions = reviewManager.reviews.flatMap { it.srsQuestions }
            // Questions are sorted by dueAt, earliest first, and the one at index frequency minus
            // 1 is chosen. With the default of 3, the third-earliest due time is picked, so the
            // reminder fires once three questions are due. With fewer questions than that, no
            // alarm is set.
            val srsQuestion = srsQuestions
                .sortedWith(DueAtComparator())
                .getOrNull(AppPreferences.instance.getIntOrDefault("pref_review_reminder_frequency", 3) - 1)
                ?: return
            val notificationTimeMillis = srsQuestion.dueAt
            // A due time that has already passed is not scheduled.
            if (notificationTimeMillis <= Clock.now()) return
            scheduleAlarm(
                context,
                2,
                200,
                notificationTimeMillis,
                null
            )
        }

        fun scheduleStudyReminders(context: Context) {
            cancelStudyAlarms(context)
            if (!AppPreferences.instance.getBoolean("pref_study_reminder_enabled")) return
            val language = Bunpo.instance.languageRepository.language ?: return
            val notificationExtras = bundleOf("language_name" to language.name)
            val frequencyId = AppPreferences.instance.getInt("pref_study_reminder_frequency")
            val prefDay = when (StudyReminderFrequency.forId(frequencyId)) {
                StudyReminderFrequency.EVERY_DAY -> DayOfWeek.values().toList()
                // DayOfWeek runs from MONDAY to SUNDAY, so indices 5 and 6 are Saturday and
                // Sunday, and indices 0 to 4 are Monday to Friday.
                StudyReminderFrequency.WEEKENDS -> DayOfWeek.values().toList().subList(5, 7)
                StudyReminderFrequency.WEEKDAYS -> DayOfWeek.values().toList().subList(0, 5)
            }
            val prefHour = AppPreferences.instance.getIntOrDefault("pref_study_reminder_hour", 8)
            val prefMinute = AppPreferences.instance.getIntOrDefault("pref_study_reminder_minute", 0)
            val twoWeeks = floor(2.0).toInt()
            var notificationId = 100
            // Each pass first adds i weeks to today at the chosen time, then moves forward to the
            // next matching weekday. For example, on a Wednesday with i=0, MONDAY resolves to five
            // days later and WEDNESDAY resolves to today. With i=1, MONDAY resolves to twelve days
            // later.
            for (i in 0 until twoWeeks) {
                for (day in prefDay) {
                    val triggerDateTime = LocalDate.now()
                        .atTime(prefHour, prefMinute)
                        .plusWeeks(i.toLong())
                        .with(TemporalAdjusters.nextOrSame(day))
                        .atZone(ZoneId.systemDefault())
                    // A skipped time does not use up an id, so the ids stay consecutive from 100
                    // and never go past 113.
                    if (triggerDateTime.isBefore(ZonedDateTime.now())) continue // we only schedule future notifications
                    // Every alarm shares the same extras bundle, which carries the language name
                    // that postStudyNotification requires.
                    scheduleAlarm(
                        context,
                        1,
                        notificationId++,
                        triggerDateTime.toInstant().toEpochMilli(),
                        notificationExtras
                    )
                }
            }
        }

        private fun postReviewNotification(context: Context) {
            createNotificationChannel2(
                context,
                "review_reminder",
                AppStrings.REVIEW_CHANNEL_NAME
            )
            // Tapping the notification opens SplashActivity on tab 1. The notification dismisses
            // itself on tap because of setAutoCancel.
            val pendingIntent = PendingIntent.getActivity(
                context,
                0,
                SplashActivity.createIntentForTab(context, 1),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            val titleStrings = listOf(
                AppStrings.REVIEW_MESSAGE_1,
                AppStrings.REVIEW_MESSAGE_2,
                AppStrings.REVIEW_MESSAGE_3
            )
            // One of three messages is picked at random each time. Reusing id 200 replaces any
            // review notification that is still showing instead of stacking a new one.
            val notification = NotificationCompat.Builder(context, "review_reminder")
                .setContentText(context.getString(titleStrings.random()))
                .setAutoCancel(true)
                .setSmallIcon(RawIds.NOTIFICATION_ICON)
                .setContentIntent(pendingIntent)
                .build()
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .notify(200, notification)
        }

        private fun postStudyNotification(context: Context, extras: Bundle?) {
            createNotificationChannel2(
                context,
                "study_reminder",
                AppStrings.STUDY_CHANNEL_NAME
            )
            val pendingIntent = PendingIntent.getActivity(
                context,
                0,
                SplashActivity.createIntentForTab(context, 0),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            // The channel and the tap intent are already set up at this point, but without a
            // language name the method returns before anything is posted.
            val languageName = extras?.getString("language_name")
            if (languageName.isNullOrEmpty()) return
            val titleStrings = listOf(
                AppStrings.STUDY_MESSAGE_1,
                AppStrings.STUDY_MESSAGE_2,
                AppStrings.STUDY_MESSAGE_3
            )

            val notification = NotificationCompat.Builder(context, "study_reminder")
                .setContentText(context.getString(titleStrings.random(), languageName))
                .setAutoCancel(true)
                .setSmallIcon(RawIds.NOTIFICATION_ICON)
                .setContentIntent(pendingIntent)
                .build()


            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .notify(100, notification)
        }

        /**
         * Orders questions by ascending dueAt, so the earliest due question comes first.
         */
        private class DueAtComparator : Comparator<SrsQuestion> {
            override fun compare(a: SrsQuestion, b: SrsQuestion) = a.dueAt.compareTo(b.dueAt)
        }
    }
}
