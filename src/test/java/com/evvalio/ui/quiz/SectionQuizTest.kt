/*
 * Drives the section quiz screen in three ways. The first test answers a lesson wrong and then
 * right, replays the missed question, and checks the result in stored progress, the review
 * questions, analytics, home and profile. The second answers every question type of the "Eating"
 * lesson, and the third opens the conjugation table from a marked word. The helpers handle the
 * asynchronous parts: question waits for the list to bind the holder at an index, verdict reads
 * the answer panel, closes it and matches its message against the "correct" strings, and type
 * enters text and submits it.
 */
package com.evvalio.ui.quiz

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.speech.SpeechRecognizer
import android.text.Spanned
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ai.AppPreferences
import app.spans.ConjugationSpan
import com.evvalio.Bunpo
import com.evvalio.R
import com.evvalio.ui.Screens.app
import com.evvalio.ui.Screens.await
import com.evvalio.ui.Screens.home
import com.evvalio.ui.Screens.launch
import com.evvalio.ui.Screens.next
import com.evvalio.ui.Screens.returnTo
import com.evvalio.ui.Screens.settle
import com.evvalio.ui.Screens.tap
import com.evvalio.ui.Screens.texts
import com.evvalio.ui.Screens.views
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSpeechRecognizer

@RunWith(RobolectricTestRunner::class)
class SectionQuizTest {
    @Test
    fun sectionAnsweredWrongThenRightIsStoredAndCountedOnHomeAndProfile() {
        val main = home()
        tap(main, "Greetings")
        tap(main, "Hello")
        // The lesson starts the quiz for a result, so the test launches the quiz itself from that
        // recorded intent.
        val quiz = launch(QuizActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent)

        tap(question(quiz, 0), "Thank you")
        assertEquals(false, verdict(quiz))
        tap(question(quiz, 1), "Thank you")
        assertEquals(true, verdict(quiz))
        tap(question(quiz, 2), "Goodbye")
        assertEquals(true, verdict(quiz))
        // Two right out of three rounds to 67%, and the single wrong answer is offered for review.
        assertTrue(texts(quiz).containsAll(listOf("Score: 67%", "Review errors (1)")))
        // only the missed question comes again
        tap(quiz, "Review errors (1)")
        tap(question(quiz, 0), "Hello")
        assertEquals(true, verdict(quiz))
        // After the review round the missed question counts as right, so the score reads 100%.
        assertTrue(texts(quiz).contains("Score: 100%"))
        tap(quiz, "Complete")

        val user = Bunpo.instance.userRepository
        // Only section 1 of category 1 is stored as done, and it yields one review question for
        // section 1.
        assertEquals(listOf(1), user.getMyCourse(1)!!.completedCategories.single().completedSections.map { it.sectionId })
        assertEquals(1, user.reviewManager!!.reviews.single().srsQuestions.single().location!!.section)
        // analytics learns which lesson was finished
        val finished = FirebaseAnalytics.getInstance(app).events.last { it.name == "quiz_finish" }.params
        // The analytics parameters are read as strings, so the ids are compared as "1".
        assertEquals(listOf("1", "1", "1"), listOf("course_id", "category_id", "section_id").map(finished::getString))
        returnTo(main, quiz)
        // Greetings: one of its two lessons done
        assertTrue(texts(main).contains("1/2"))
        // the profile lists the course: one of its six lessons done
        tap(main, R.id.profile)
        // One of six lessons done shows as 17%, since 1/6 is about 16.7.
        assertTrue(texts(next(main)).containsAll(listOf("Japanese Basics", "17%")))
    }

    @Test
    fun eachQuestionTypeChecksItsAnswer() {
        val quiz = eatingQuiz()
        tap(question(quiz, 0), "I drink tea.")
        assertEquals(false, verdict(quiz))
        tap(question(quiz, 1), "water")
        assertEquals(true, verdict(quiz))
        // pairs: reported once every pair is found
        listOf("すし", "sushi", "おちゃ", "tea", "みず", "water").forEach { tap(question(quiz, 2), it) }
        assertEquals(true, verdict(quiz))
        // case, spaces and punctuation are ignored; each part takes its alternatives
        type(question(quiz, 3), "Tabemasu!")
        assertEquals(true, verdict(quiz))
        type(question(quiz, 4), "ocha o nomimasu")
        assertEquals(true, verdict(quiz))
        val pool = question(quiz, 5).requireViewById<View>(R.id.cardList)
        listOf("みず", "を", "のみます").forEach { tap(pool, it) }
        // settle(100) lets the three taps take effect before Check reads the built answer.
        settle(100)
        tap(question(quiz, 5), "Check")
        assertEquals(true, verdict(quiz))
        // speaking: a wrong recognition asks again, a right one is accepted
        val mic = views(question(quiz, 6)).first { it.id == R.id.closeButton }
        // A press and a release on the mic button start listening, which creates the recognizer
        // that the shadow then returns.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) mic.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0f, 0f, 0))
        val recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        fun heard(vararg texts: String) = recognizer.triggerOnResults(Bundle().apply {
            putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(*texts))
        })
        // A wrong recognition opens no answer panel, so the question stays up to be spoken again.
        heard("ごちそうさま")
        assertEquals(false, ShadowDialog.getLatestDialog().isShowing)
        // Several candidates are given in one result, and the answer is judged right.
        heard("はい", "いただきます!")
        assertEquals(true, verdict(quiz))

        // Six of seven right, with the first question missed, rounds to 86%.
        assertTrue(texts(quiz).contains("Score: 86%"))
    }

    @Test
    fun conjugatedWordOpensItsConjugationTable() {
        val quiz = eatingQuiz()
        val sentence = views(question(quiz, 0)).filterIsInstance<TextView>().first { it.text is Spanned &&
            (it.text as Spanned).getSpans(0, it.text.length, ConjugationSpan::class.java).isNotEmpty() }
        (sentence.text as Spanned).getSpans(0, sentence.text.length, ConjugationSpan::class.java).single().onClick(sentence)
        val card = shadowOf(app).latestPopupWindow.contentView
        // The card title shows two sentences, one per line, before its action opens the full
        // table.
        assertEquals("わたしは たべます\nわたしは たべません", card.requireViewById<TextView>(R.id.cardTitle).text.toString())
        card.requireViewById<View>(R.id.cardAction).performClick()
        settle()

        assertTrue(texts(quiz).containsAll(listOf("Polite", "Past", "たべる", "わたしは", "たべます", "たべません")))
    }

    /** The "Eating" lesson (every question type, after two introduction cards), started as the sections sheet starts it. */
    private fun eatingQuiz(): QuizActivity {
        // Stored flags are cleared first so settings from other tests don't carry over; the
        // speaking quiz and the microphone permission are then turned on so question 6 is the
        // spoken one.
        AppPreferences.instance.preferences.edit().clear().commit()
        Bunpo.instance.settingRepository.isSpeakingQuizEnabled = true
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The language is loaded here because the quiz is launched directly rather than through
        // the home screen.
        runBlocking { Bunpo.instance.languageRepository.loadLanguage(app, "ja") }
        val quiz = launch(QuizActivity::class.java, QuizActivity.createIntent(app, 1, 4, 5))
        tap(quiz, "Skip introduction")
        return quiz
    }

    /** The question at [index], once the quiz has loaded its questions in the background. */
    private fun question(quiz: Activity, index: Int): View = await(quiz) {
        quiz.findViewById<View>(R.id.headerSection)?.findViewById<RecyclerView>(R.id.recyclerView)?.findViewHolderForAdapterPosition(index)
    }.itemView

    private fun type(question: View, text: String) {
        val field = views(question).filterIsInstance<EditText>().first()
        field.setText(text)
        // IME_ACTION_DONE submits the text as the keyboard's Done key would.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        settle()
    }

    /** The answer panel's verdict (true for a "correct" message); a tap on the panel moves on to the next question. */
    private fun verdict(quiz: Activity): Boolean {
        val panel = ShadowDialog.getLatestDialog()
        val message = panel.requireViewById<TextView>(R.id.messageText).text.toString()
        panel.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0).performClick()
        // settle(600) gives the next question time to come up after the panel closes.
        settle(600)
        // Any string of the correct-messages array counts, whichever one the panel picked.
        return message in quiz.resources.getStringArray(R.array.quiz_answer_correct_messages)
    }
}
