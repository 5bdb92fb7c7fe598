package com.evvalio

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ai.AppPreferences
import com.evvalio.ui.main.MainActivity
import com.evvalio.ui.splash.SplashActivity
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** What the course and quiz tests do on screen: start the app, read the texts shown, tap a text. */
object Screens {
    /** A returning user (Japanese, course 1) starts the app from the launcher and lands on the home tab. */
    fun home(): MainActivity {
        AppPreferences.instance.preferences.edit().clear().commit()
        TestSupport.storeReturningUser("ja", 1)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        settle()
        return start(MainActivity::class.java, shadowOf(splash).nextStartedActivity)
    }

    fun <T : Activity> start(type: Class<T>, intent: android.content.Intent): T =
        Robolectric.buildActivity(type, intent).setup().get().also { settle() }

    /** Runs the main looper (with its clock moved on by [millis]) until background work has come back. */
    fun settle(millis: Long = 0) = repeat(20) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis / 20))
        Thread.sleep(20)
    }

    /** The top window: the latest dialog still showing, else the activity's. */
    fun top(activity: Activity): View =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView ?: activity.window.decorView

    fun views(root: View): Sequence<View> = sequenceOf(root) +
        ((root as? ViewGroup)?.let { group -> (0 until group.childCount).asSequence().flatMap { views(group.getChildAt(it)) } } ?: emptySequence())

    fun texts(root: View): List<String> = views(root).filter { it.isShown }.filterIsInstance<TextView>().map { it.text.toString() }.toList()

    /** Taps the shown text: the nearest view around it that reacts to a click. */
    fun tap(root: View, text: String) {
        var view: View? = views(root).filter { it.isShown }.filterIsInstance<TextView>().first { it.text.toString() == text }
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        checkNotNull(view).performClick()
        settle()
    }
}
