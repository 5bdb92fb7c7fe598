package com.evvalio.ui.main.snap

import android.Manifest
import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.res.ViewIds
import com.canhub.cropper.CropImageView
import com.evvalio.R
import com.evvalio.TestSupport
import com.evvalio.ui.main.MainActivity
import com.evvalio.ui.main.snap.capture.SnapCapturedActivity
import com.evvalio.ui.splash.SplashActivity
import com.google.mlkit.vision.text.TextRecognition
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SnapJobTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun settle() = repeat(20) {
        ShadowLooper.idleMainLooper()
        Thread.sleep(20)
    }

    /** Settles until the background work (files, text recognition, the AI server) has shown its result. */
    private fun settleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) settle()
    }

    private fun <T : Activity> launch(type: Class<T>, from: Activity): T =
        Robolectric.buildActivity(type, shadowOf(from).nextStartedActivity).setup().get().also { settle() }

    @Test
    fun cameraPictureBecomesAQuizListedInTheHistory() {
        TestSupport.startAiServer()
        TestSupport.storeReturningUser("ja", 1)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        TextRecognition.setRecognizedText("watashi wa daigakusei desu")
        val main = launch(MainActivity::class.java, Robolectric.buildActivity(SplashActivity::class.java).setup().get().also { settle() })

        main.requireViewById<View>(ViewIds.THIRD_TAB).performClick()
        settle()
        main.requireViewById<View>(R.id.button).performClick()
        settle()
        main.requireViewById<View>(R.id.captureButton).performClick()
        settleUntil { shadowOf(main).peekNextStartedActivity() != null }
        val crop = launch(SnapCapturedActivity::class.java, main)
        val frame = crop.intent.getParcelableExtra<Rect>("bitmap_crop_rect")
        val cropView = crop.requireViewById<CropImageView>(R.id.cropImageView)
        settleUntil { cropView.wholeImageRect != null }
        assertNotNull(frame)
        assertEquals(frame, cropView.cropRect)

        crop.requireViewById<View>(R.id.snapButton).performClick()
        val hint = { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.hintText)?.text?.toString().orEmpty() }
        settleUntil { hint().isNotEmpty() }
        val question = hint()
        assertTrue(question, question.contains("daigakusei"))

        val quizSheet = ShadowDialog.getLatestDialog()
        main.requireViewById<View>(R.id.thumbnailView).performClick()
        val history = { ShadowDialog.getLatestDialog().takeIf { it !== quizSheet }?.let { texts(it.window!!.decorView) }.orEmpty() }
        settleUntil { question in history() }
        assertTrue(history().toString(), question in history())
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }
}
