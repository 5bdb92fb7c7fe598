/*
 * Opens the dialogue and tutor chat screens directly by their intents, on a fixed 360 by 720 dp
 * screen. Before each test a returning Japanese user is stored, the AI server runs and the
 * language is loaded. Messages go through send, which waits for the input to show, types the text,
 * taps the given button and waits for the echoed reply. Because of that wait, each reply arrives
 * before the next message is sent.
 */
package com.evvalio.ui.main

import android.app.Activity
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.evvalio.Bunpo
import com.evvalio.R
import com.evvalio.TestSupport
import com.evvalio.ui.Screens.app
import com.evvalio.ui.Screens.await
import com.evvalio.ui.Screens.launch
import com.evvalio.ui.Screens.nextScreen
import com.evvalio.ui.Screens.settleUntil
import com.evvalio.ui.Screens.tap
import com.evvalio.ui.Screens.texts
import com.evvalio.ui.main.dialog.DialogActivity
import com.evvalio.ui.main.tutor.chat.TutorChatActivity
import com.evvalio.ui.purchase.PurchaseActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The dialogue and the tutor chat, opened with their own intents (no screen of this version starts them). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp")
class AiChatTest {
    @Before
    fun setUp() {
        TestSupport.startAiServer()
        TestSupport.storeReturningUser("ja", 1)
        // Loads ja fully, blocking until done, before any screen starts.
        runBlocking { Bunpo.instance.languageRepository.loadLanguage(app, "ja") }
    }

    @Test
    fun dialogLessonFromTheAssetsRunsToItsResultAndHistory() {
        var screen = launch(DialogActivity::class.java, DialogActivity.createIntent(app, 1, 1, 1))
        settleUntil(screen) { texts(screen).containsAll(listOf("At the Café", "Greet the waiter")) }
        // The action button starts the lesson. In this screen each message is sent with the close
        // button.
        tap(screen, R.id.actionButton)
        // the stand-in's lesson reaches its goal on the third message
        listOf("konnichiwa", "koohii wo kudasai", "arigatou").forEach { send(screen, it, R.id.closeButton) }
        tap(screen, R.id.continueButton)
        // After continuing, the result must show both challenges completed and the corrected
        // sentence.
        settleUntil(screen) { texts(screen).containsAll(listOf("2/2 challenges completed", "Koohii wo kudasai.")) }

        // Reopening the same lesson and tapping start must show its history with the challenge
        // count.
        screen = launch(DialogActivity::class.java, DialogActivity.createIntent(app, 1, 1, 1))
        tap(screen, R.id.startButton)
        settleUntil(screen) { texts(screen).containsAll(listOf("At the Café", "2/2 challenges")) }

        // the second lesson is locked: starting it asks for the purchase
        screen = launch(DialogActivity::class.java, DialogActivity.createIntent(app, 1, 1, 2))
        tap(screen, R.id.actionButton)
        assertEquals(PurchaseActivity::class.java.name, nextScreen(screen))
    }

    @Test
    fun tutorStartsATopicAnswersEachMessageAndKeepsTheHistory() {
        val chat = launch(TutorChatActivity::class.java, TutorChatActivity.newIntent(app))
        tap(chat, R.id.topicButton)
        // Waits for the topic dialog's list to bind position 2 (the third item) and clicks it.
        // That choice starts the hobbies topic.
        await(chat) { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.secondaryList)?.findViewHolderForAdapterPosition(2) }.itemView.performClick()
        settleUntil(chat) { texts(chat).contains("Topic \"hobbies\" started.") }

        send(chat, "tenisu ga suki desu", R.id.sendButton)
        send(chat, "mainichi hashirimasu", R.id.sendButton)
        // dropLast(1) leaves out the last shown text. The four before it alternate: message,
        // reply, message, reply.
        val messages = texts(chat).dropLast(1).takeLast(4)
        assertEquals(listOf("tenisu ga suki desu", "mainichi hashirimasu"), messages.filterIndexed { i, _ -> i % 2 == 0 })
        assertTrue(messages[1].startsWith("You said \"tenisu ga suki desu\"") && messages[3].contains("\"hobbies\""))

        val reopened = launch(TutorChatActivity::class.java, TutorChatActivity.newIntent(app))
        // A fresh chat screen must show the same four texts, so the history persists.
        settleUntil(reopened) { texts(reopened).dropLast(1).takeLast(4) == messages }
    }

    /** Sends [text] once the input shows again (the partner's last reply has been heard), and waits for the reply to it. */
    private fun send(activity: Activity, text: String, sendButton: Int) {
        // Both screens use the editText id for their input, so one lookup serves either.
        val input = activity.requireViewById<EditText>(R.id.editText)
        settleUntil(activity) { input.isShown }
        input.setText(text)
        tap(activity, sendButton)
        settleUntil(activity) { texts(activity).any { it.startsWith("You said \"$text\"") } }
    }
}
