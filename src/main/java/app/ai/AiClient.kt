/*
 * Wraps the AI backend's HTTP endpoints for dialogs, snap quizzes, tutor chat, translation,
 * explanation and speech, and turns responses into app model objects. Every public method builds a
 * request description and passes it to execRequest, which checks the signed-in user, adds the
 * bearer token, resolves the path against the base URL and maps transport and status errors to
 * AiException. Methods that pass an empty block send a GET; the others set POST with a JSON body.
 * Dialog methods take a DialogSession and return an updated copy together with any new message, so
 * the caller holds the session state between calls.
 */
package app.ai

import com.evvalio.Bunpo
import com.evvalio.data.entity.DialogChallengesRequest
import com.evvalio.data.entity.DialogChallengesResponse
import com.evvalio.data.entity.DialogChatResponse
import com.evvalio.data.entity.DialogEvaluateRequest
import com.evvalio.data.entity.DialogEvaluateResponse
import com.evvalio.data.entity.DialogHintsRequest
import com.evvalio.data.entity.DialogHintsResponse
import com.evvalio.data.entity.DialogHistoryResponse
import com.evvalio.data.entity.DialogInitRequest
import com.evvalio.data.entity.DialogInitResponse
import com.evvalio.data.entity.DialogChatRequest
import com.evvalio.data.entity.DialogMessageResponse
import com.evvalio.data.entity.DialogUserLessonResponse
import com.evvalio.data.entity.ExplainRequest
import com.evvalio.data.entity.ExplainResponse
import com.evvalio.data.entity.FollowUpRequest
import com.evvalio.data.entity.FollowUpResponse
import com.evvalio.data.entity.ManualQuizRequest
import com.evvalio.data.entity.SnapAlternativeRequest
import com.evvalio.data.entity.SnapAlternativeResponse
import com.evvalio.data.entity.TextToSpeechRequest
import com.evvalio.data.entity.TranslateRequest
import com.evvalio.data.entity.TranslateResponse
import com.evvalio.data.entity.TutorMessageAddRequest
import com.evvalio.data.entity.TutorTopicStartRequest
import com.evvalio.model.ai.AiException
import com.evvalio.model.ai.DialogEvaluation
import com.evvalio.model.ai.DialogHint
import com.evvalio.model.ai.DialogMessage
import com.evvalio.model.ai.DialogSession
import com.evvalio.model.ai.DialogUserLesson
import com.evvalio.model.ai.SnapQuiz
import com.evvalio.model.ai.TutorMessage

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.appendPathSegments
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

import java.io.IOException
import java.nio.channels.UnresolvedAddressException
import java.util.UUID

/**
 * Holds one HTTP client and a reference to the auth client for its lifetime, and keeps no other
 * state between calls.
 */
class AiClient {
    /**
     * The base URL is read once, when the class is loaded, so changing the system property after
     * that has no effect on requests.
     */
    companion object {
        // The system property "evvalio.ai.baseUrl" points runs and tests at a local server.
        private val baseUrl = System.getProperty("evvalio.ai.baseUrl", "https://ai.service.example/v2/")
    }

    /**
     * Resolved when the AiClient is constructed, so Bunpo.instance must already be initialised at
     * that point.
     */
    private val authStore = Bunpo.instance.authClient

    /**
     * kotlinx JSON handles both request and response bodies, so the entities' serial names apply.
     * Every call that sets a body also declares JSON content. A 4xx/5xx status throws, and is
     * mapped to AiException.Others.
     */
    private val httpClient = HttpClient(CIO) {
        expectSuccess = true
        install(ContentNegotiation) {
            // With ignoreUnknownKeys, extra fields in a response are dropped instead of failing
            // decoding.
            json(Json { ignoreUnknownKeys = true })
        }
    }

    suspend fun checkDialogChallenges(session: DialogSession): DialogSession {
        val request = DialogChallengesRequest(dialogId = session.id)
        return execRequest("dialog/check_challenge") {
            method = HttpMethod.Post
            contentType(ContentType.Application.Json)
            setBody(request)
        }
            .body<DialogChallengesResponse>().let {
                // Only challenges is replaced; id, isGoal and createdAt carry over from the passed
                // session.
                session.copy(
                    challenges = it.challenges
                )
            }
    }

    /**
     * The response body is returned as raw bytes with no decoding; voiceName may be null and is
     * passed on unchanged.
     */
    suspend fun convertTextToSpeech(text: String, languageCode: String, voiceName: String?): ByteArray {
        val request = TextToSpeechRequest(text, languageCode, voiceName)
        return execRequest("text_to_speech") {
            method = HttpMethod.Post
            contentType(ContentType.Application.Json)
            setBody(request)
        }
            .body()
    }

    suspend fun createDialogSession(
        topic: String,
        level: Int,
        lesson: Int,
        index: Int
    ): Pair<DialogSession, DialogMessage.Ai> {
        // The four arguments are renamed to the request's fields: topic → languageId, level →
        // courseId, lesson → chapterId, index → lessonId.
        val request = DialogInitRequest(
            languageId = topic,
            courseId = level,
            chapterId = lesson,
            lessonId = index
        )
        return execRequest("dialog/init_chat") {
            method = HttpMethod.Post
            contentType(ContentType.Application.Json)
            setBody(request)
        }
            .body<DialogInitResponse>().let {
                // The session is built locally: isGoal starts false, challenges is empty, and
                // createdAt is the device clock rather than a server value. The opening AI message
                // gets a freshly generated id, because only message text is taken from the
                // response.
                DialogSession(
                    id = it.dialogId,
                    isGoal = false,
                    challenges = emptyMap(),
                    createdAt = System.currentTimeMillis()
                ) to DialogMessage.Ai(
                    randomUuid(),
                    it.message
                )
            }
    }

    suspend fun evaluateDialogMessages(
        topic: String,
        messages: List<DialogMessage>
    ): List<DialogEvaluation> {
        // endIndex is the number of user messages, so [Ai, User, Ai, User] sends startIndex 0 and
        // endIndex 2.
        val request = DialogEvaluateRequest(
            dialogId = topic,
            startIndex = 0,
            endIndex = messages.count { it is DialogMessage.User }
        )
        val response = execRequest("dialog/bulk_evaluate") {
            method = HttpMethod.Post
            contentType(ContentType.Application.Json)
            setBody(request)
        }
            .body<DialogEvaluateResponse>()
        val evaluations = response.evaluations
        // Each user message is matched to the evaluation at its position among user messages. In
        // [Ai, User, Ai, User], the message at idx 3 has one user message before it, so it reads
        // evaluations[1]. If the response holds fewer evaluations than user messages, the lookup
        // throws IndexOutOfBoundsException. AI messages pass through with no evaluation.
        return messages.mapIndexed { idx, message ->
            when (message) {
                is DialogMessage.User -> {
                    // Evaluations only cover user messages, so index by the user messages before this one
                    val userIdx = messages.subList(0, idx).count { it is DialogMessage.User }
                    val userEvaluation = evaluations[userIdx]
                    DialogEvaluation.User(
                        message.id,
                        message.text,
                        DialogEvaluation.Status.of(userEvaluation.evaluation),
                        userEvaluation.fixedText
                    )
                }

                is DialogMessage.Ai -> DialogEvaluation.Ai(
                    message.id, message.text
                )
            }
        }
    }

    private suspend fun execRequest(
        path: String,
        block: HttpRequestBuilder.() -> Unit
    ): HttpResponse {
        // The auth check runs before any network traffic. A missing user, or one whose
        // isNewProject is false, fails with AiException.Auth.
        val user = authStore.getCurrentUser()
        if (user == null || !user.isNewProject) {
            throw AiException.Auth(null)
        }
        val idToken = authStore.getIdToken(user)
        return try {
            httpClient.request {
                url(baseUrl)
                url {
                    // Each "/"-separated piece of path becomes its own segment after the base
                    // URL's path, so "dialog/messages/abc" adds the three segments dialog,
                    // messages and abc.
                    appendPathSegments(path.split("/"))
                }
                headers {
                    append(HttpHeaders.Authorization, "Bearer $idToken")
                }
                // The caller's block runs last, so its method, body and url { parameters } are
                // applied on top of the URL already built from baseUrl and path. When the block is
                // empty the method stays GET.
                block()
            }
        } catch (e: UnresolvedAddressException) {
            // UnresolvedAddressException is an IllegalArgumentException, not an IOException, so it
            // needs its own catch to be reported as a network error.
            throw AiException.Network(e)
        } catch (e: IOException) {
            throw AiException.Network(e)
        } catch (e: ClientRequestException) {
            // Only the request call is wrapped. Decoding errors raised later by callers' body()
            // calls reach the caller without being mapped to AiException.
            throw AiException.Others(e)
        } catch (e: ServerResponseException) {
            throw AiException.Others(e)
        }
    }

    /**
     * Sends the text and returns only the text field of the response.
     */
    suspend fun explain(text: String): String {
        val request = ExplainRequest(text = text)
        return execRequest("explain") {
            method = HttpMethod.Post
            contentType(ContentType.Application.Json)
            setBody(request)
        }
            .body<ExplainResponse>()
            .text
    }

    suspend fun generateDialogHints(topic: String): List<DialogHint> {
        // Hints are always requested in "en", whatever the dialog's language.
        val request = DialogHintsRequest(
            dialogId = topic,
            language = "en"
        )
        return execRequest("dialog/hint") {
            method = HttpMethod.Post
            contentType(ContentType.Application.Json)
            setBody(request)
        }
            .body<DialogHintsResponse>()
            .hints.map {
                DialogHint(
                    text = it.text,
                    translation = it.translation
                )
            }
    }

    suspend fun generateDialogMessage(
        session: DialogSession,
        input: String
    ): Pair<DialogSession, DialogMessage.Ai> {
        val request = DialogChatRequest(session.id, input)
        return execRequest("dialog/chat") {
            method = HttpMethod.Post
            contentType(ContentType.Application.Json)
            setBody(request)
        }
            .body<DialogChatResponse>().let {
                // Only isGoal is updated from the reply. The AI message gets a locally generated
                // UUID, so its id differs from the map keys that getDialogMessages returns for the
                // same message.
                session.copy(
                    isGoal = it.isGoal
                ) to DialogMessage.Ai(randomUuid(), it.message)
            }
    }

    suspend fun generateSnapQuiz(text: String, languageId: String): SnapQuiz {
        val request = ManualQuizRequest(languageId, text)
        return execRequest("snap/quiz_from_text") {
            method = HttpMethod.Post
            contentType(ContentType.Application.Json)
            setBody(request)
        }
            .body()
    }

    suspend fun getDialogMessages(sessionId: String): List<DialogMessage> {
        // The response is a JSON object keyed by message id. Each entry becomes a User or Ai
        // message according to isUser, and the list follows the iteration order of the decoded
        // map.
        return execRequest("dialog/messages/$sessionId") {}
            .body<Map<String, DialogMessageResponse>>()
            .map { (id, message) ->
                if (message.isUser) DialogMessage.User(id, message.text)
                else DialogMessage.Ai(id, message.text)
            }
    }

    suspend fun getDialogSessions(
        topic: String,
        level: Int,
        lesson: Int,
        index: Int
    ): List<DialogSession> {
        // A JSON null body yields an empty list. Every session loaded from history is marked
        // isGoal = true, and its challenges and createdAt come from the server.
        return execRequest("dialog/history/$topic/$level/$lesson/$index") {}
            .body<Map<String, DialogHistoryResponse>?>()?.map { (id, response) ->
                DialogSession(
                    id = id,
                    isGoal = true,
                    challenges = response.challenges,
                    createdAt = response.createdAt
                )
            } ?: emptyList()
    }

    suspend fun getDialogUserLessons(sessionId: String): Map<Int, Map<Int, Map<Int, DialogUserLesson>>> {
        // The three levels of integer keys are kept as they are; only the innermost response
        // objects are converted to DialogUserLesson.
        return execRequest("dialog/progress/$sessionId") {}
            .body<Map<Int, Map<Int, Map<Int, DialogUserLessonResponse>>>>().mapValues { (_, level) ->
                level.mapValues { (_, lesson) ->
                    lesson.mapValues { (_, it) ->
                        DialogUserLesson(
                            it.isCompleted,
                            it.challenges
                        )
                    }
                }
            }
    }

    suspend fun getSnapAlternatives(text: String): SnapAlternativeResponse {
        val request = SnapAlternativeRequest(text)
        return execRequest("snap/quiz/alternatives") {
            method = HttpMethod.Post
            contentType(ContentType.Application.Json)
            setBody(request)
        }
            .body()
    }

    /**
     * lastId acts as a paging cursor (null for the first page), and the boolean is sent as the text "true" or "false".
     */
    suspend fun getSnapQuizzes(lastId: String?, favoritesOnly: Boolean): List<SnapQuiz> {
        // With lastId null and favoritesOnly true, the request is a GET to
        // snap/quiz?favorite_filter=true. With a cursor, last_id is added in front of
        // favorite_filter.
        return execRequest("snap/quiz") {
            url {
                // The first page has no cursor.
                lastId?.let { parameters.append("last_id", it) }
                parameters.append("favorite_filter", favoritesOnly.toString())
            }
        }.body()
    }

    private fun randomUuid(): String {
        // Returns a random 36-character UUID string, used as the id for AI messages created on the
        // client.
        return UUID.randomUUID().toString()
    }

    suspend fun getTutorMessages(sessionId: String, lastMsgId: String): List<TutorMessage> {
        return execRequest("tutor/message/$sessionId") {
            url {
                // lastId is non-nullable here, so it is sent on every call, unlike the optional
                // cursor in getSnapQuizzes.
                parameters.append("lastId", lastMsgId)
            }
        }.body()
    }

    suspend fun sendSnapFeedback(quizId: String, isHelpful: Boolean) {
        // The map is sent as the JSON object {"isHelpful": true} or {"isHelpful": false}. The
        // response is decoded as Unit and discarded, so success is signalled only by the absence
        // of an exception.
        val request = mapOf("isHelpful" to isHelpful)
        execRequest("snap/quiz/$quizId/feedback") {
            method = HttpMethod.Post
            contentType(ContentType.Application.Json)
            setBody(request)
        }
            .body<Unit>()
    }

    suspend fun sendSnapFollowUp(quiz: String, question: String): FollowUpResponse {
        val request = FollowUpRequest(quiz, question)
        return execRequest("snap/quiz/followup") {
            method = HttpMethod.Post
            contentType(ContentType.Application.Json)
            setBody(request)
        }
            .body()
    }

    suspend fun sendTutorMessage(sessionId: String, input: String): List<TutorMessage> {
        // The reply is decoded as a list of tutor messages, so one input can produce several
        // messages.
        val request = TutorMessageAddRequest(sessionId, input)
        return execRequest("tutor/message") {
            method = HttpMethod.Post
            contentType(ContentType.Application.Json)
            setBody(request)
        }
            .body()
    }

    suspend fun startTutorTopic(sessionId: String, topic: String): List<TutorMessage> {
        // Like sendTutorMessage, this returns whatever list of messages the server sends back for
        // the new topic.
        val request = TutorTopicStartRequest(sessionId, topic)
        return execRequest("tutor/message/topic/start") {
            method = HttpMethod.Post
            contentType(ContentType.Application.Json)
            setBody(request)
        }
            .body()
    }

    suspend fun translate(text: String, lang: String): String {
        // Returns only the translated text field; lang is sent as given.
        val request = TranslateRequest(text, lang)
        return execRequest("translate") {
            method = HttpMethod.Post
            contentType(ContentType.Application.Json)
            setBody(request)
        }
            .body<TranslateResponse>()
            .text
    }

    suspend fun updateSnapFavorite(quizId: String, isFavorite: Boolean) {
        // Follows the same pattern as sendSnapFeedback: the body is {"isFavorite": value}, and the
        // empty result is decoded as Unit and discarded.
        val request = mapOf("isFavorite" to isFavorite)
        execRequest(
            "snap/quiz/$quizId/favorite"
        ) {
            method = HttpMethod.Post
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body<Unit>()
    }
}
