/*
 * Gives the app one entry point to the AI backend for dialog lessons and sessions, speech
 * synthesis, snap quizzes, translation and tutor chat. Most methods pass their arguments straight
 * to AiClient and return its result. Two in-memory caches sit in front of the client. One holds a
 * single lesson tree, keyed by AuthClient's current uid and the language. The other is an LRU
 * cache of synthesized audio. Lesson lookups walk the cached tree from unit to level to lesson,
 * and saveSession discards the tree so the next lookup fetches it again.
 */
package app.language

import android.util.LruCache
import app.ai.AiClient
import app.ai.AuthClient
import com.evvalio.data.entity.FollowUpResponse
import com.evvalio.model.ai.DialogEvaluation
import com.evvalio.model.ai.DialogHint
import com.evvalio.model.ai.DialogMessage
import com.evvalio.model.ai.DialogSession
import com.evvalio.model.ai.DialogUserLesson
import com.evvalio.model.ai.SnapAlternativeQuiz
import com.evvalio.model.ai.SnapAlternatives
import com.evvalio.model.ai.SnapConversationMessage
import com.evvalio.model.ai.SnapExampleConversation
import com.evvalio.model.ai.SnapQuiz
import com.evvalio.model.ai.TutorMessage

class AiRepository(private val authClient: AuthClient, private val aiClient: AiClient) {

    /**
     * Holds at most three clips, because the default LruCache sizing counts each entry as one; a
     * fourth distinct request evicts the least recently used clip.
     */
    private val audioCache = LruCache<String, ByteArray>(3)

    /**
     * Key of the one cached lesson tree, built as uid/language; with no signed-in user the uid
     * part is the text "null".
     */
    private var lastLessonsKey: String? = null

    /**
     * Lesson tree nested as unit, then level, then lesson number; null means nothing is cached or
     * saveSession has cleared it.
     */
    private var lastLessons: Map<Int, Map<Int, Map<Int, DialogUserLesson>>>? = null

    private suspend fun getDialogUserLessons(language: String): Map<Int, Map<Int, Map<Int, DialogUserLesson>>> {
        val key = "${authClient.getCurrentUser()?.uid}/$language"
        // The cached tree is reused only when the key matches; e.g. with "u1/es" cached, a request
        // for "fr" builds "u1/fr", misses, fetches and replaces the single entry.
        val userLessons = lastLessons.takeIf { key == lastLessonsKey }
        return userLessons ?: aiClient.getDialogUserLessons(language).also {
            lastLessonsKey = key
            lastLessons = it
        }
    }

    private suspend fun getDialogUserLessons(language: String, unit: Int): Map<Int, Map<Int, DialogUserLesson>> {
        // A missing unit gives an empty map, so the chained lookups end in null instead of
        // failing.
        return getDialogUserLessons(language)[unit].orEmpty()
    }

    private suspend fun getDialogUserLessons(language: String, unit: Int, level: Int): Map<Int, DialogUserLesson> {
        return getDialogUserLessons(language, unit)[level].orEmpty()
    }

    /**
     * Returns null when the unit, level or lesson number is absent from the tree.
     */
    suspend fun getDialogUserLesson(language: String, unit: Int, level: Int, lesson: Int): DialogUserLesson? {
        return getDialogUserLessons(language, unit, level)[lesson]
    }

    // Text to Speech

    suspend fun convertTextToSpeech(
        text: String,
        language: String,
        name: String? = null,
    ): ByteArray {
        // The voice name is part of the key, so each voice and the null default cache separately;
        // a null name becomes the text "null".
        val key = "$language/$name/$text"
        // Audio is stored only after a successful fetch; if the client call throws, nothing is
        // cached.
        return audioCache[key] ?: aiClient.convertTextToSpeech(text, language, name).also {
            audioCache.put(key, it)
        }
    }

    // Dialog

    suspend fun getDialogSessions(language: String, unit: Int, level: Int, lesson: Int): List<DialogSession> {
        return aiClient.getDialogSessions(language, unit, level, lesson)
    }

    suspend fun getDialogMessages(language: String): List<DialogMessage> {
        return aiClient.getDialogMessages(language)
    }

    suspend fun startDialog(
        language: String,
        unit: Int,
        level: Int,
        lesson: Int
    ): Pair<DialogSession, DialogMessage.Ai> {
        return aiClient.createDialogSession(language, unit, level, lesson)
    }

    suspend fun continueDialog(session: DialogSession, text: String): Pair<DialogSession, DialogMessage.Ai> {
        return aiClient.generateDialogMessage(session, text)
    }

    suspend fun getDialogHints(language: String): List<DialogHint> {
        return aiClient.generateDialogHints(language)
    }

    suspend fun evaluateDialog(language: String, messages: List<DialogMessage>): List<DialogEvaluation> {
        return aiClient.evaluateDialogMessages(language, messages)
    }

    suspend fun saveSession(session: DialogSession): DialogSession {
        // Cleared before the call, and so even if it fails, which makes the next lesson lookup
        // fetch from aiClient again.
        lastLessons = null
        return aiClient.checkDialogChallenges(session)
    }

    // AI Dialog

    suspend fun clearDialogHistory(language: String, saveScenarios: Boolean) {
        aiClient.updateSnapFavorite(language, saveScenarios)
    }

    suspend fun getSnapQuizzes(language: String? = null, refresh: Boolean = false): List<SnapQuiz> {
        return aiClient.getSnapQuizzes(language, refresh)
    }

    suspend fun getSnapQuiz(text: String, language: String): SnapQuiz {
        return aiClient.generateSnapQuiz(text, language)
    }

    suspend fun getSnapAlternatives(id: String): SnapAlternatives {
        // Copies the response field by field into model types, keeping the order of alternatives
        // and conversation lines.
        val r = aiClient.getSnapAlternatives(id)

        return SnapAlternatives(
            quizzes = r.alternativeQuizzes.map {
                SnapAlternativeQuiz(
                    explanation = it.explanation,
                    text = it.text,
                    translation = it.translation
                )
            },
            exampleConversation = SnapExampleConversation(
                scenario = r.exampleScenario,
                conversation = r.exampleConversation.map {
                    SnapConversationMessage(
                        speaker = it.speaker,
                        text = it.text,
                        translation = it.translation
                    )
                }
            )
        )
    }

    suspend fun getSnapFollowUp(id: String, text: String): FollowUpResponse {
        return aiClient.sendSnapFollowUp(id, text)
    }

    suspend fun clearSnapHistory(id: String, reaskQuestion: Boolean) {
        aiClient.sendSnapFeedback(id, reaskQuestion)
    }

    suspend fun getSpeechText(text: String, language: String): String {
        return aiClient.translate(text, language)
    }

    suspend fun fetchTranslation(text: String): String {
        return aiClient.explain(text)
    }

    suspend fun getTutorHistory(id: String, topic: String): List<TutorMessage> {
        return aiClient.getTutorMessages(id, topic)
    }

    suspend fun getTutorReplies(id: String, text: String): List<TutorMessage> {
        return aiClient.sendTutorMessage(id, text)
    }

    suspend fun clearTutorHistory(id: String, topic: String): List<TutorMessage> {
        return aiClient.startTutorTopic(id, topic)
    }
}
