/*
 * Runs AiRepository against the local AI server that TestSupport starts, with an anonymously
 * signed-in user. It covers the dialogue role play, snap quizzes, the tutor, translation and
 * speech, and how failures map to exceptions. Each test calls the repository's suspend functions
 * inside runBlocking. Later steps reuse ids from earlier ones (session id, quiz id), so the order
 * of calls within a test matters. The last test stops the server and signs out, and it restarts
 * the server in a finally block.
 */
package app.language

import com.evvalio.Bunpo
import com.evvalio.TestSupport
import com.evvalio.model.ai.AiException
import com.evvalio.model.ai.DialogEvaluation
import com.evvalio.model.ai.DialogMessage
import com.evvalio.model.ai.SnapMultipleChoiceQuiz
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AiRepositoryTest {
    private lateinit var repository: AiRepository

    @Before
    fun setUp() {
        // startAiServer keeps one server in the system properties through getOrPut, so calling it
        // before every test starts a server only when none is stored.
        TestSupport.startAiServer()
        // .result reads the sign-up task's result directly. The calls below need a signed-in user,
        // as the Auth case in the last test shows.
        Bunpo.instance.authClient.signUpAnonymously().result
        repository = Bunpo.instance.aiRepository
    }

    @Test
    fun dialogRolePlayRunsFromStartToSavedSession() = runBlocking {
        // The second part of the started pair is ignored. The same three numbers find this lesson
        // again in getDialogSessions and getDialogUserLesson below.
        val (session, _) = repository.startDialog("ja", 1, 2, 3)
        val (continued, reply) = repository.continueDialog(session, "i like sushi")
        assertFalse(continued.isGoal)
        assertTrue(reply.text.contains("i like sushi"))

        // the hints' "transleted" key and the messages' object keys decode through the entities' serial names
        assertTrue(repository.getDialogHints(session.id).all { it.text.isNotEmpty() && it.translation.isNotEmpty() })
        val messages = repository.getDialogMessages(session.id)
        // Exactly three messages are expected, in this order: an AI message, the user's message,
        // then the AI reply.
        assertEquals(listOf(DialogMessage.Ai::class, DialogMessage.User::class, DialogMessage.Ai::class), messages.map { it::class })
        assertEquals("i like sushi", (messages[1] as DialogMessage.User).text)

        // Index 1 is the user's message, so its evaluation is the User variant, which carries the
        // corrected sentence.
        val evaluation = repository.evaluateDialog(session.id, messages)[1] as DialogEvaluation.User
        assertEquals("I like sushi.", evaluation.correctText)

        // Saving sets challenge 1 to true. This session is then the only one listed for the
        // lesson, and its user lesson shows the same challenge done.
        assertEquals(true, repository.saveSession(session).challenges[1])
        assertEquals(listOf(session.id), repository.getDialogSessions("ja", 1, 2, 3).map { it.id })
        assertEquals(true, repository.getDialogUserLesson("ja", 1, 2, 3)?.challenges?.get(1))
    }

    @Test
    fun snapQuizIsMadeFromTheTextInItsLanguageAndKeepsFeedbackAndFavourite() = runBlocking {
        val quiz = repository.getSnapQuiz("watashi wa daigakusei desu", "ja") as SnapMultipleChoiceQuiz
        assertEquals("ja", quiz.languageCode)
        assertTrue("daigakusei" in quiz.options)

        assertTrue(repository.getSnapAlternatives(quiz.id).quizzes.isNotEmpty())
        assertTrue(repository.getSnapFollowUp(quiz.id, "why desu?").response.contains("why desu?"))
        // Both clear calls get the quiz id. Afterwards the favourites must still hold exactly this
        // quiz, marked favourite with feedback true.
        repository.clearSnapHistory(quiz.id, true)
        repository.clearDialogHistory(quiz.id, true)

        val favourites = repository.getSnapQuizzes(null, true)
        assertEquals(listOf(quiz.id), favourites.map { it.id })
        assertTrue(favourites[0].favorite && favourites[0].feedback == true)
    }

    @Test
    fun tutorTopicRepliesAndHistory() = runBlocking {
        // The cleared list must contain the greetings topic. The replies start with the sent text,
        // and the last reply is the first entry of the history.
        assertTrue(repository.clearTutorHistory("greetings", "ja").any { it.topicId == "greetings" })
        val replies = repository.getTutorReplies("hello there", "ja")
        assertEquals("hello there", replies.first().text)
        assertEquals(replies.last().id, repository.getTutorHistory("ja", "").first().id)
    }

    @Test
    fun translationExplanationAndCachedSpeech() = runBlocking {
        assertEquals("[en] sushi eat I", repository.getSpeechText("I eat sushi", "en"))
        assertTrue(repository.fetchTranslation("hello world").contains("2"))
        val audio = repository.convertTextToSpeech("こんにちは", "ja")
        // The audio starts with a RIFF header. assertSame requires the repeated request to return
        // the very same array object.
        assertEquals("RIFF", String(audio.copyOfRange(0, 4)))
        assertSame(audio, repository.convertTextToSpeech("こんにちは", "ja"))
    }

    @Test
    fun failuresBecomeAiExceptions() = runBlocking {
        // An unknown dialog id maps to Others. With the server stopped the error maps to Network,
        // and after sign-out it maps to Auth.
        assertThrows<AiException.Others> { repository.getDialogMessages("no-such-dialog") }

        TestSupport.stopAiServer()
        try {
            assertThrows<AiException.Network> { repository.getSpeechText("hi", "en") }
        } finally {
            TestSupport.startAiServer()
        }

        Bunpo.instance.authClient.signOut()
        assertThrows<AiException.Auth> { repository.getSpeechText("hi", "en") }
    }

    /**
     * Passes only when block throws T. The AssertionError from fail is not T, so it is rethrown
     * like any other wrong exception. Being inline lets the reified T be checked and lets block
     * call suspend functions.
     */
    private suspend inline fun <reified T : Throwable> assertThrows(block: () -> Unit) {
        try {
            block()
            fail("expected ${T::class.simpleName}")
        } catch (e: Throwable) {
            if (e !is T) throw e
        }
    }
}
