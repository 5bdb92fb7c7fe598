package com.evvalio.ui

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.ai.AppPreferences
import com.evvalio.TestSupport
import com.evvalio.ui.main.MainActivity
import com.evvalio.ui.splash.SplashActivity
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

    /** A returning user (Japanese, course 1) starts the app from the launcher and lands on the home tab. */
    fun home(): MainActivity {
        // Clears preferences that earlier tests saved, since they could change where the app
        // lands.
        AppPreferences.instance.preferences.edit().clear().commit()
        TestSupport.storeReturningUser("ja", 1)
        return mainScreen()
    }

    /** Starts the main screen that [from] asked for; it sets up its tabs once it has loaded the language in the background. */
    fun mainScreen(from: Activity = launch(SplashActivity::class.java)): MainActivity =
        (next(from) as MainActivity).also { main -> settleUntil(main) { main.supportFragmentManager.primaryNavigationFragment != null } }

    /**
     * setup() runs create, start, resume and visible. The controller is kept so current() follows
     * a recreated activity.
     */
    fun <T : Activity> launch(type: Class<T>, intent: Intent = Intent(app, type)): T =
        Robolectric.buildActivity(type, intent).also { last = it }.setup().get().also { settle() }

    /** The screen launched last, or the one that replaced it when it was recreated. */
    fun current(): Activity = last.get()

    /** Runs the main looper, moving its clock on by [millis] in all, while background work posts to it. */
    fun settle(millis: Long = 500) = repeat(20) { step(millis / 20) }

    private fun step(millis: Long) {
        // Moves the looper clock, then sleeps 20 ms of real time so background threads can finish
        // and post. settle(500) makes 20 steps of 25 ms each.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS)
        Thread.sleep(20)
    }

    /**
     * Settles until [value] gives something, as background work (language loading, AI replies, files, recognition)
     * comes back; fails after 30 s with the texts that [activity] shows.
     */
    fun <T : Any> await(activity: Activity, value: () -> T?): T {
        // Real time, not looper time, because background work runs on the wall clock.
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            // Checked before each step, so a value that is already there returns at once.
            value()?.let { return it }
            if (System.currentTimeMillis() > end) throw AssertionError("waited 30 s in vain on ${activity.javaClass.simpleName} showing ${texts(activity)}")
            step(25)
        }
    }

    /**
     * takeIf turns false into null, which await reads as not done yet.
     */
    fun settleUntil(activity: Activity, done: () -> Boolean) = await(activity) { done().takeIf { it } }

    /** The screen that [from] (or the app) asked for last, once it has: its intent, taken off the list. */
    fun started(from: Activity): Intent = await(from) { shadowOf(from).nextStartedActivity ?: shadowOf(app).nextStartedActivity }

    /** The class name of the screen that [from] asked for, which the test does not start. */
    fun nextScreen(from: Activity): String = started(from).component!!.className

    /** Starts the screen that [from] (or the app) asked for last. */
    @Suppress("UNCHECKED_CAST")
    fun next(from: Activity): Activity = started(from).let { launch(Class.forName(it.component!!.className) as Class<Activity>, it) }

    /** Hands the result of [child], which has finished, back to [parent], which started it for a result. */
    fun returnTo(parent: Activity, child: Activity) {
        // Only a finished child has a final result to hand back.
        check(child.isFinishing) { "${child.javaClass.simpleName} is still open" }
        // The child's own intent tells the parent which of its requests this result answers.
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        settle()
    }

    /** The shown views under [root], in screen order. */
    fun views(root: View): List<View> = if (!root.isShown) listOf() else
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: listOf())

    /** The shown views of [activity], those of a dialog that it shows first. */
    fun views(activity: Activity): List<View> {
        // Only a dialog whose chain of base contexts reaches this activity counts, so a dialog
        // left open by another screen is ignored.
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && activity in generateSequence(it.context) { (it as? ContextWrapper)?.baseContext } }
        // The dialog's views come first, so texts and taps match it before the screen behind it.
        return listOfNotNull(dialog?.window?.decorView, activity.window.decorView).flatMap(::views)
    }

    /** The texts shown, blank ones left out. */
    fun texts(root: View) = views(root).texts()

    fun texts(activity: Activity) = views(activity).texts()

    /**
     * Buttons and EditTexts are TextViews, so labels and typed text count too.
     */
    private fun List<View>.texts() = filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotBlank() }

    /** The view showing [text] that takes taps, itself or through the nearest parent that does. */
    private fun List<View>.tappable(text: String): View? = filterIsInstance<TextView>().filter { it.text.toString() == text }
        .firstNotNullOfOrNull { view -> generateSequence<View>(view) { it.parent as? View }.firstOrNull { it.isClickable } }

    /** The view of [activity] showing [text] that takes taps, once it shows. */
    fun find(activity: Activity, text: String): View = await(activity) { views(activity).tappable(text) }

    fun tap(activity: Activity, text: String) = tap(find(activity, text))

    /**
     * Does not wait: the text must already show under root, or this fails at once, listing the
     * texts there.
     */
    fun tap(root: View, text: String) = tap(views(root).tappable(text) ?: error("no \"$text\" to tap in ${texts(root)}"))

    fun tap(activity: Activity, id: Int) = tap(activity.requireViewById<View>(id))

    fun tap(view: View) {
        // performClick calls the listener even on a disabled view, so a tap a user could not make
        // is refused here.
        check(view.isEnabled) { "$view is disabled" }
        view.performClick()
        settle()
    }

    /**
     * The hint must match exactly, and only shown fields are searched; if none matches, first
     * throws NoSuchElementException.
     */
    fun type(activity: Activity, hint: String, text: String) =
        views(activity).filterIsInstance<EditText>().first { it.hint?.toString() == hint }.setText(text)
}
