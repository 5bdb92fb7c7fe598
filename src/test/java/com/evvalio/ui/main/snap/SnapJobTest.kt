/*
 * Walks a returning user through the camera snap flow, from the camera on the third tab through
 * the crop screen to the quiz sheet and then the snap history. The AI server, stored user, camera
 * permission and recognized text are all set before mainScreen() opens the app, so the flow meets
 * them from its first screen. The flow takes screens in a fixed order: capture leads to
 * SnapCapturedActivity, snapping the crop opens a dialog with the question built from the
 * recognized words, and the thumbnail opens the history as a later dialog. Starring the only row
 * in that history must change its mark's colour.
 */
package com.evvalio.ui.main.snap

import android.Manifest
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import app.res.ViewIds
import com.canhub.cropper.CropImageView
import com.evvalio.R
import com.evvalio.TestSupport
import com.evvalio.customview.CheckableImageView
import com.evvalio.ui.Screens.app
import com.evvalio.ui.Screens.mainScreen
import com.evvalio.ui.Screens.next
import com.evvalio.ui.Screens.settleUntil
import com.evvalio.ui.Screens.tap
import com.evvalio.ui.Screens.texts
import com.evvalio.ui.Screens.views
import com.evvalio.ui.main.snap.capture.SnapCapturedActivity
import com.google.mlkit.vision.text.TextRecognition
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SnapJobTest {
    @Test
    fun cameraPictureBecomesAQuizListedInTheHistoryAndCanBeStarred() {
        TestSupport.startAiServer()
        TestSupport.storeReturningUser("ja", 1)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        TextRecognition.setRecognizedText("watashi wa daigakusei desu")
        val main = mainScreen()

        tap(main, ViewIds.THIRD_TAB)
        tap(main, R.id.button)
        tap(main, R.id.captureButton)
        val crop = next(main) as SnapCapturedActivity
        val frame = crop.intent.getParcelableExtra<Rect>("bitmap_crop_rect")
        val cropView = crop.requireViewById<CropImageView>(R.id.cropImageView)
        // The rect passed in the intent must be the one the crop view shows, and the view only has
        // an image rect once it has taken its picture, so the comparison waits for wholeImageRect
        // first.
        settleUntil(crop) { cropView.wholeImageRect != null }
        assertNotNull(frame)
        assertEquals(frame, cropView.cropRect)

        tap(crop, R.id.snapButton)
        // Looks up the newest dialog on every call and gives an empty string until a dialog with a
        // hintText view holds text, so it can serve as the wait condition below.
        val hint = { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.hintText)?.text?.toString().orEmpty() }
        settleUntil(crop) { hint().isNotEmpty() }
        val question = hint()
        assertTrue(question, question.contains("daigakusei"))

        val quizSheet = ShadowDialog.getLatestDialog()
        tap(main, R.id.thumbnailView)
        // The history is told apart from the quiz sheet by identity, and it counts only once one
        // of its views shows the same question text.
        settleUntil(main) { ShadowDialog.getLatestDialog().let { it !== quizSheet && question in texts(it.window!!.decorView) } }

        // the row's mark turns the snap into a favourite, and looks different once it is one
        val history = ShadowDialog.getLatestDialog().window!!.decorView
        // Both are lambdas, so each call reads the views as they stand after the latest settle;
        // single() fails unless exactly one CheckableImageView is in the history.
        val mark = { views(history).filterIsInstance<CheckableImageView>().single() }
        val colour = { (mark().drawable.current as GradientDrawable).color!!.defaultColor }
        val plain = colour()
        tap(mark())
        settleUntil(main) { mark().isChecked }
        assertNotEquals(plain, colour())
    }
}
