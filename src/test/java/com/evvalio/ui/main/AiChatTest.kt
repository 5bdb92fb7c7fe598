package com.evvalio.ui.main

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvalio.Bunpo
import com.evvalio.R
import com.evvalio.TestSupport
import com.evvalio.ui.main.dialog.DialogActivity
import com.evvalio.ui.main.tutor.chat.TutorChatActivity
import com.evvalio.ui.purchase.PurchaseActivity
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The dialogue and the tutor chat, opened with their own intents (no screen of this version starts them). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp")
class AiChatTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestSupport.startAiServer()
        TestSupport.storeReturningUser("ja", 1)
        runBlocking { Bunpo.instance.languageRepository.loadLanguage(app, "ja") }
    }

    @Test
    fun dialogLessonFromTheAssetsRunsToItsResultAndHistory() {
        var screen = launch(DialogActivity::class.java, DialogActivity.createIntent(app, 1, 1, 1))
        assertTrue(texts(screen).containsAll(listOf("At the Café", "Greet the waiter")))
        click(screen, R.id.actionButton)
        // the stand-in's lesson reaches its goal on the third message
        listOf("konnichiwa", "koohii wo kudasai", "arigatou").forEach { send(screen, it, R.id.closeButton) }
        assertTrue(texts(screen).any { it.startsWith("You said \"arigatou\"") })
        click(screen, R.id.continueButton)
        assertTrue(texts(screen).containsAll(listOf("2/2 challenges completed", "Koohii wo kudasai.")))

        screen = launch(DialogActivity::class.java, DialogActivity.createIntent(app, 1, 1, 1))
        click(screen, R.id.startButton)
        assertTrue(texts(screen).containsAll(listOf("At the Café", "2/2 challenges")))

        // the second lesson is locked: starting it asks for the purchase
        screen = launch(DialogActivity::class.java, DialogActivity.createIntent(app, 1, 1, 2))
        click(screen, R.id.actionButton)
        assertEquals(PurchaseActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }

    @Test
    fun tutorStartsATopicAnswersEachMessageAndKeepsTheHistory() {
        val chat = launch(TutorChatActivity::class.java, TutorChatActivity.newIntent(app))
        click(chat, R.id.topicButton)
        val topics = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.secondaryList)!!
        topics.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        settle()
        assertTrue(texts(chat).contains("Topic \"hobbies\" started."))

        send(chat, "tenisu ga suki desu", R.id.sendButton)
        send(chat, "mainichi hashirimasu", R.id.sendButton)
        val messages = texts(chat).dropLast(1).takeLast(4)
        assertEquals(listOf("tenisu ga suki desu", "mainichi hashirimasu"), messages.filterIndexed { i, _ -> i % 2 == 0 })
        assertTrue(messages[1].startsWith("You said \"tenisu ga suki desu\"") && messages[3].contains("\"hobbies\""))

        val reopened = launch(TutorChatActivity::class.java, TutorChatActivity.newIntent(app))
        assertEquals(messages, texts(reopened).dropLast(1).takeLast(4))
    }

    private fun <T : Activity> launch(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).setup().get().also { settle() }

    // The clock moves on too: the dialogue takes input again once the partner's reply has been heard.
    private fun settle() = repeat(20) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        Thread.sleep(20)
    }

    private fun click(activity: Activity, id: Int) {
        activity.requireViewById<View>(id).performClick()
        settle()
    }

    private fun send(activity: Activity, text: String, sendButton: Int) {
        activity.requireViewById<EditText>(R.id.editText).setText(text)
        click(activity, sendButton)
    }

    private fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
