package host

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import com.evvalio.TestSupport
import com.evvalio.ui.Screens.app
import com.evvalio.ui.Screens.launch
import com.evvalio.ui.Screens.settle
import com.evvalio.ui.Screens.texts
import com.evvalio.ui.splash.SplashActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/**
 * The start command's host (./start): the app as Robolectric runs it. Bunpo comes from the manifest, the launcher
 * activity is started, the main looper runs until the app settles, each activity it starts is followed, and the
 * screen it ends on is printed with its visible texts and drawn to a PNG.
 * System property "start.user" = "LANGUAGE:COURSE" stores a returning user first; empty starts a fresh install.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
class AppHost {
    @Test
    fun start() {
        // Frames come when the clock moves on (as at a display's vsync), not at once: a screen that redraws
        // for ever, like the splash screen kept on screen, would otherwise never let the looper go idle.
        ShadowChoreographer.setPaused(true)
        TestSupport.startAiServer()
        // For example, "ja:1" stores language "ja" with course 1. A value without ':' fails the
        // destructuring, and a non-numeric course fails toInt().
        System.getProperty("start.user").orEmpty().takeIf { it.isNotBlank() }?.split(":")?.let { (language, course) ->
            TestSupport.storeReturningUser(language, course.toInt())
        }
        var intent: Intent? = Intent(app, SplashActivity::class.java)
        var activity: Activity? = null
        // Follows the chain of started activities until one starts nothing. The next intent may
        // come from the activity or from the application context.
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            println("started ${type.name}")
            activity = launch(type, intent)
            settle()
            intent = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        }
        // Never null here: the loop runs at least once, because the first intent is set above.
        val screen = activity!!
        // The latest dialog may already be dismissed, so only one still showing is captured.
        val dialog: Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        val root = dialog?.window?.decorView ?: screen.window.decorView
        println("on screen: ${screen.javaClass.name}" + (dialog?.let { " with a dialog" } ?: "") +
            (if (screen.isFinishing) " (finishing)" else ""))
        texts(screen.window.decorView).plus(dialog?.window?.decorView?.let(::texts).orEmpty()).forEach { println("  text: $it") }
        // Resolved to an absolute path so the printed location holds whatever the working
        // directory.
        val file = File(System.getProperty("start.png", "target/screen.png")).absoluteFile
        // createBitmap throws on a zero width or height, which a view never laid out would give,
        // so both are at least 1.
        val bitmap = Bitmap.createBitmap(maxOf(1, root.width), maxOf(1, root.height), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: $file")
    }
}
