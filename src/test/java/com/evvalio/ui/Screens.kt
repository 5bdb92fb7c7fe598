package com.evvalio.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import java.util.concurrent.TimeUnit
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Drives the app's screens as a user would: start what the app starts, read what is shown, tap and type by text. */
object Screens {
    val app get() = RuntimeEnvironment.getApplication()
    private lateinit var last: ActivityController<out Activity>

    fun <T : Activity> launch(type: Class<T>, intent: Intent = Intent(app, type)): T =
        Robolectric.buildActivity(type, intent).also { last = it }.setup().get().also { settle() }

    /** The screen launched last, or the one that replaced it when it was recreated. */
    fun current(): Activity = last.get()

    /** Runs the main looper, moving its clock on, until background work has stopped posting to it. */
    fun settle() = repeat(20) {
        ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS)
        Thread.sleep(20)
    }

    /** Starts the screen that [from] (or the app) asked for last. */
    @Suppress("UNCHECKED_CAST")
    fun next(from: Activity): Activity {
        val intent = checkNotNull(shadowOf(from).nextStartedActivity ?: shadowOf(app).nextStartedActivity) { "no screen started" }
        return launch(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }

    /** Hands the result of [child], which has finished, back to [parent], which started it for a result. */
    fun returnTo(parent: Activity, child: Activity) {
        check(child.isFinishing) { "${child.javaClass.simpleName} is still open" }
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        settle()
    }

    /** The shown views, a showing dialog's first. */
    fun views(activity: Activity): List<View> {
        val roots = listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView, activity.window.decorView)
        return roots.flatMap { root ->
            generateSequence(listOf(root)) { level -> level.flatMap { (it as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.takeIf { it.isNotEmpty() } }
                .flatten().filter { it.isShown }.toList()
        }
    }

    fun texts(activity: Activity): List<String> = views(activity).filterIsInstance<TextView>().map { it.text.toString() }

    /** The view showing [text] that takes taps, itself or through the nearest parent that does. */
    fun find(activity: Activity, text: String): View =
        views(activity).filterIsInstance<TextView>().filter { it.text.toString() == text }
            .firstNotNullOfOrNull { view -> generateSequence<View>(view) { it.parent as? View }.firstOrNull { it.isClickable } }
            ?: error("no \"$text\" to tap in ${texts(activity)}")

    fun tap(activity: Activity, text: String) {
        find(activity, text).also { check(it.isEnabled) { "\"$text\" is disabled" } }.performClick()
        settle()
    }

    fun type(activity: Activity, hint: String, text: String) =
        views(activity).filterIsInstance<EditText>().first { it.hint?.toString() == hint }.setText(text)
}
