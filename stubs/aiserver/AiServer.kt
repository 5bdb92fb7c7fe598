// Stand-in for the app's AI backend (the server that app/ai/AiClient.kt calls, base URL
// https://ai.service.example/v2/; a language model can't be had here). A local HTTP server on 127.0.0.1 that
// answers every AiClient endpoint with bodies computed from the request by plain rules (TextRules.kt), and
// keeps dialogue sessions, snap quizzes and tutor messages in memory. JSON keys are the @SerialName names of
// the entities in com.evvalio.data.entity and com.evvalio.model.ai.
package aiserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.add
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

/**
 * Serves the AI endpoints over HTTP on the loopback address: start binds a JDK HttpServer and
 * sends every exchange under "/" to one shared Backend, closing the exchange afterwards whatever
 * happens. Backend.handle asks for a Bearer Authorization header (any token is taken), strips the
 * v2/ prefix, URL-decodes the path segments and the query, then tries the routes in list order,
 * first by path and then by method, so an unknown path or method gives 404. The JSON body is
 * parsed only when a handler asks for a field, and each HttpError or other exception becomes a
 * JSON error reply. Dialogs, quizzes and tutor messages live in Backend maps until the server
 * stops, with ids numbered in turn for each kind.
 */
class AiServer private constructor(private val server: HttpServer) {
    val port: Int get() = server.address.port

    /** The base URL to give the client in place of https://ai.service.example/v2/. */
    val baseUrl: String get() = "http://127.0.0.1:$port/$PREFIX"

    fun stop() = server.stop(0)

    companion object {
        /** The path prefix of the client's base URL. */
        const val PREFIX = "v2/"

        /** Starts a server on 127.0.0.1 at [port] (0: any free port). */
        fun start(port: Int = 0): AiServer {
            val server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
            val backend = Backend()
            server.createContext("/") { exchange ->
                try {
                    backend.handle(exchange)
                } finally {
                    exchange.close()
                }
            }
            server.start()
            return AiServer(server)
        }
    }
}

/** Starts the server on the port given as first argument (default 8765), prints its base URL and blocks. */
fun main(args: Array<String>) {
    val server = AiServer.start(args.firstOrNull()?.toInt() ?: 8765)
    println(server.baseUrl)
    Thread.currentThread().join()
}

/** A failed request, answered with [status] and a JSON error body. */
private class HttpError(val status: Int, message: String) : Exception(message)

private class Reply(val status: Int, val contentType: String, val body: ByteArray)

private fun jsonReply(element: JsonElement, status: Int = 200) =
    Reply(status, "application/json; charset=utf-8", element.toString().toByteArray())

private fun errorReply(status: Int, message: String) = jsonReply(buildJsonObject { put("error", message) }, status)

/** One request: the path parameters matched by the route, the query and the JSON body. */
private class Call(val params: List<String>, val query: Map<String, String>, private val rawBody: String) {
    val body: JsonObject by lazy {
        val element = try {
            Json.parseToJsonElement(rawBody)
        } catch (e: SerializationException) {
            throw HttpError(400, "malformed JSON: ${e.message?.lineSequence()?.first()}")
        }
        element as? JsonObject ?: throw HttpError(400, "the body must be a JSON object")
    }

    private fun field(name: String) = body[name] as? JsonPrimitive ?: throw HttpError(400, "missing field \"$name\"")

    fun string(name: String): String =
        field(name).takeIf { it.isString }?.content ?: throw HttpError(400, "\"$name\" must be a string")

    fun int(name: String): Int =
        field(name).takeIf { !it.isString }?.intOrNull ?: throw HttpError(400, "\"$name\" must be an integer")

    /** The boolean field [name], or null when it is absent; any other value is a bad request. */
    fun boolean(name: String): Boolean? {
        val value = body[name] ?: return null
        return (value as? JsonPrimitive)?.takeIf { !it.isString }?.booleanOrNull
            ?: throw HttpError(400, "\"$name\" must be a boolean")
    }
}

private class Route(val methods: Set<String>, pattern: String, val handler: (Call) -> Reply) {
    private val segments = pattern.split("/")

    /** The path parameters when [path] fits the pattern ("{}" matches one segment), else null. */
    fun match(path: List<String>): List<String>? {
        if (path.size != segments.size) return null
        val params = mutableListOf<String>()
        for ((pattern, segment) in segments.zip(path)) {
            if (pattern == "{}") params += segment else if (pattern != segment) return null
        }
        return params
    }
}

private class DialogMessage(val isUser: Boolean, val text: String)

private class Dialog(val id: String, val languageId: String, val courseId: Int, val chapterId: Int, val lessonId: Int) {
    val createdAt = System.currentTimeMillis()
    val messages = LinkedHashMap<String, DialogMessage>()
    val userTexts get() = messages.values.filter { it.isUser }.map { it.text }
    val isGoal get() = userTexts.size >= GOAL_TURNS

    /** Challenge k (1 to 5) is met once the user has sent k messages. */
    val challenges get() = (1..CHALLENGES).associateWith { userTexts.size >= it }
}

private class Quiz(val id: String, val language: String, val text: String, val draft: QuizDraft) {
    val createdAt = System.currentTimeMillis()
    var favorite = false
    var feedback: Boolean? = null
    var followUps = 0
}

private class TutorMessage(
    val id: String, val role: String, val type: String, val topicId: String?, val text: String,
) {
    val createdAt = System.currentTimeMillis()
}

private const val GOAL_TURNS = 3
private const val CHALLENGES = 5
private const val SNAP_PAGE = 10
private const val TUTOR_PAGE = 20
private const val FOLLOW_UP_LIMIT = 3

/** The endpoints and the in-memory state. HttpServer's default executor runs one exchange at a time. */
private class Backend {
    private val counters = HashMap<String, Int>()
    private val dialogs = LinkedHashMap<String, Dialog>()
    private val quizzes = LinkedHashMap<String, Quiz>()
    private val tutorMessages = HashMap<String, MutableList<TutorMessage>>()
    private val tutorTopics = HashMap<String, String>()

    private fun newId(kind: String) = "%s-%06d".format(kind, counters.merge(kind, 1, Int::plus))

    private val routes = listOf(
        Route(setOf("POST"), "dialog/init_chat", ::initChat),
        Route(setOf("POST"), "dialog/chat", ::chat),
        Route(setOf("POST"), "dialog/hint", ::hints),
        Route(setOf("POST"), "dialog/bulk_evaluate", ::bulkEvaluate),
        Route(setOf("POST"), "dialog/check_challenge", ::checkChallenge),
        Route(setOf("GET"), "dialog/messages/{}", ::dialogMessages),
        Route(setOf("GET"), "dialog/history/{}/{}/{}/{}", ::dialogHistory),
        Route(setOf("GET"), "dialog/progress/{}", ::dialogProgress),
        Route(setOf("POST"), "explain", ::explainText),
        Route(setOf("POST"), "translate", ::translateText),
        Route(setOf("POST"), "text_to_speech", ::textToSpeech),
        Route(setOf("POST"), "snap/quiz_from_text", ::quizFromText),
        Route(setOf("POST"), "snap/quiz/alternatives", ::alternatives),
        Route(setOf("POST"), "snap/quiz/followup", ::followUp),
        Route(setOf("POST", "PUT"), "snap/quiz/{}/feedback", ::feedback),
        Route(setOf("POST", "PUT"), "snap/quiz/{}/favorite", ::favorite),
        Route(setOf("GET"), "snap/quiz", ::quizList),
        Route(setOf("GET"), "tutor/message/{}", ::tutorHistory),
        Route(setOf("POST"), "tutor/message", ::tutorMessage),
        Route(setOf("POST"), "tutor/message/topic/start", ::tutorTopicStart),
    )

    fun handle(exchange: HttpExchange) {
        val reply = try {
            dispatch(exchange)
        } catch (e: HttpError) {
            errorReply(e.status, e.message.orEmpty())
        } catch (e: Exception) {
            errorReply(500, e.toString())
        }
        exchange.responseHeaders.add("Content-Type", reply.contentType)
        exchange.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        if (reply.body.isNotEmpty()) exchange.responseBody.write(reply.body)
    }

    private fun dispatch(exchange: HttpExchange): Reply {
        val auth = exchange.requestHeaders.getFirst("Authorization")
        if (auth == null || !auth.startsWith("Bearer ")) throw HttpError(401, "missing Authorization: Bearer <token>")
        val fullPath = exchange.requestURI.rawPath
        val path = fullPath.removePrefix("/${AiServer.PREFIX}").takeIf { it != fullPath }?.trimEnd('/')
            ?.split("/")?.map { URLDecoder.decode(it, Charsets.UTF_8) }
            ?: throw HttpError(404, "no endpoint at $fullPath")
        val query = exchange.requestURI.rawQuery.orEmpty().split("&").filter { it.isNotEmpty() }.associate {
            val (key, value) = (it.split("=", limit = 2) + "").take(2)
            URLDecoder.decode(key, Charsets.UTF_8) to URLDecoder.decode(value, Charsets.UTF_8)
        }
        for (route in routes) {
            val params = route.match(path) ?: continue
            if (exchange.requestMethod !in route.methods) continue
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            return route.handler(Call(params, query, body))
        }
        throw HttpError(404, "no endpoint ${exchange.requestMethod} $fullPath")
    }

    /** Up to [size] items of [list] after the one with id [lastId]; from the start when it is blank, none when unknown. */
    private fun <T> pageAfter(list: List<T>, lastId: String?, size: Int, id: (T) -> String): List<T> {
        val from = if (lastId.isNullOrBlank()) 0 else list.indexOfFirst { id(it) == lastId }.let { if (it < 0) list.size else it + 1 }
        return list.drop(from).take(size)
    }

    private fun dialog(id: String) = dialogs[id] ?: throw HttpError(404, "no dialog \"$id\"")

    private fun quiz(id: String) = quizzes[id] ?: throw HttpError(404, "no snap quiz \"$id\"")

    private fun challengesJson(challenges: Map<Int, Boolean>) =
        JsonObject(challenges.entries.associate { (k, v) -> k.toString() to JsonPrimitive(v) })

    // Dialog

    /** DialogInitRequest{languageId, courseId, chapterId, lessonId} → DialogInitResponse{dialogId, response}. */
    private fun initChat(call: Call): Reply {
        val dialog = Dialog(
            newId("dialog"), call.string("languageId"), call.int("courseId"), call.int("chapterId"), call.int("lessonId"),
        )
        dialogs[dialog.id] = dialog
        val opening = "Hello! Let's practise lesson ${dialog.lessonId} of chapter ${dialog.chapterId} " +
            "(course ${dialog.courseId}, ${dialog.languageId}). Reach the goal in $GOAL_TURNS messages."
        dialog.messages[newId("msg")] = DialogMessage(false, opening)
        return jsonReply(buildJsonObject {
            put("dialogId", dialog.id)
            put("response", opening)
        })
    }

    /** DialogChatRequest{dialogId, message} → DialogChatResponse{response, isGoal}. */
    private fun chat(call: Call): Reply {
        val dialog = dialog(call.string("dialogId"))
        val message = call.string("message")
        dialog.messages[newId("msg")] = DialogMessage(true, message)
        val reply = chatReply(message, dialog.isGoal)
        dialog.messages[newId("msg")] = DialogMessage(false, reply)
        return jsonReply(buildJsonObject {
            put("response", reply)
            put("isGoal", dialog.isGoal)
        })
    }

    /** DialogHintsRequest{dialogId, language} → DialogHintsResponse{hints: [{text, transleted}]}. */
    private fun hints(call: Call): Reply {
        val dialog = dialog(call.string("dialogId"))
        val language = call.string("language")
        val lastAi = dialog.messages.values.last { !it.isUser }.text
        val hints = hintsFor(dialog.lessonId, dialog.chapterId, lastAi, dialog.userTexts.lastOrNull())
        return jsonReply(buildJsonObject {
            putJsonArray("hints") {
                hints.forEach { hint ->
                    addJsonObject {
                        put("text", hint)
                        put("transleted", translate(hint, language))
                    }
                }
            }
        })
    }

    /**
     * DialogEvaluateRequest{dialogId, startIndex, endIndex} (indices into the user messages, end exclusive)
     * → DialogEvaluateResponse{evaluations: [{evaluation, fixedText}]}.
     */
    private fun bulkEvaluate(call: Call): Reply {
        val texts = dialog(call.string("dialogId")).userTexts
        val start = call.int("startIndex").coerceIn(0, texts.size)
        val end = call.int("endIndex").coerceIn(start, texts.size)
        return jsonReply(buildJsonObject {
            putJsonArray("evaluations") {
                texts.subList(start, end).forEach { text ->
                    addJsonObject {
                        put("evaluation", grade(text))
                        put("fixedText", fixPunctuation(text))
                    }
                }
            }
        })
    }

    /** DialogChallengesRequest{dialogId} → DialogChallengesResponse{challenges: {"<id>": Boolean}}. */
    private fun checkChallenge(call: Call): Reply =
        jsonReply(buildJsonObject { put("challenges", challengesJson(dialog(call.string("dialogId")).challenges)) })

    /** {"<messageId>": DialogMessageResponse{isUser, text, isDialog}} in the order said. */
    private fun dialogMessages(call: Call): Reply =
        jsonReply(JsonObject(dialog(call.params[0]).messages.mapValues { (_, message) ->
            buildJsonObject {
                put("isUser", message.isUser)
                put("text", message.text)
                put("isDialog", true)
            }
        }))

    /** The lesson's dialogs in which the user spoke: {"<dialogId>": DialogHistoryResponse{challenges, createdAt}}. */
    private fun dialogHistory(call: Call): Reply {
        val (language, course, chapter, lesson) = call.params
        val sessions = dialogs.values.filter {
            it.languageId == language && "${it.courseId}" == course && "${it.chapterId}" == chapter &&
                "${it.lessonId}" == lesson && it.userTexts.isNotEmpty()
        }
        return jsonReply(JsonObject(sessions.associate { dialog ->
            dialog.id to buildJsonObject {
                put("challenges", challengesJson(dialog.challenges))
                put("createdAt", dialog.createdAt)
            }
        }))
    }

    /**
     * {"<courseId>": {"<chapterId>": {"<lessonId>": DialogueUserLessonResponse{isCompleted, challenges}}}} over
     * the language's dialogs: completed when a dialog reached the goal, a challenge met when any dialog met it.
     */
    private fun dialogProgress(call: Call): Reply {
        val lessons = dialogs.values.filter { it.languageId == call.params[0] }
            .groupBy { it.courseId }.mapValues { (_, byCourse) ->
                byCourse.groupBy { it.chapterId }.mapValues { (_, byChapter) -> byChapter.groupBy { it.lessonId } }
            }
        return jsonReply(JsonObject(lessons.entries.associate { (course, chapters) ->
            "$course" to JsonObject(chapters.entries.associate { (chapter, lessonDialogs) ->
                "$chapter" to JsonObject(lessonDialogs.entries.associate { (lesson, sessions) ->
                    "$lesson" to buildJsonObject {
                        put("isCompleted", sessions.any { it.isGoal })
                        put("challenges", challengesJson((1..CHALLENGES).associateWith { id ->
                            sessions.any { it.challenges.getValue(id) }
                        }))
                    }
                })
            })
        }))
    }

    // Text

    /** ExplainRequest (DialogueExplainRequest shape: dialogId optional, text) → ExplainResponse{text}. */
    private fun explainText(call: Call): Reply = jsonReply(buildJsonObject { put("text", explain(call.string("text"))) })

    /** TranslateRequest{sentence, language} → TranslateResponse{text}. */
    private fun translateText(call: Call): Reply =
        jsonReply(buildJsonObject { put("text", translate(call.string("sentence"), call.string("language"))) })

    /** TextToSpeechRequest{text, language, voiceName?} → audio/wav bytes. */
    private fun textToSpeech(call: Call): Reply {
        val text = call.string("text")
        call.string("language") // required by the entity, not used by the tone
        return Reply(200, "audio/wav", toneWav(text))
    }

    // Snap

    private fun quizJson(quiz: Quiz) = buildJsonObject {
        put("id", quiz.id)
        put("type", if (quiz.draft.options == null) "OpenEnded" else "MultipleChoice")
        put("language", quiz.language)
        put("question", quiz.draft.question)
        put("explanation", quiz.draft.explanation)
        quiz.draft.options?.let { options ->
            putJsonArray("options") { options.forEach { add(it) } }
            put("correctOption", quiz.draft.correctOption)
        }
        put("feedback", quiz.feedback)
        put("createdAt", quiz.createdAt)
        put("favorite", quiz.favorite)
    }

    /** ManualQuizRequest{languageId, text} → SnapQuiz ("type": "MultipleChoice" | "OpenEnded"). */
    private fun quizFromText(call: Call): Reply {
        val text = call.string("text")
        if (text.isBlank()) throw HttpError(400, "\"text\" is empty")
        val quiz = Quiz(newId("snap"), call.string("languageId"), text, quizFrom(text))
        quizzes[quiz.id] = quiz
        return jsonReply(quizJson(quiz))
    }

    /** SnapAlternativeRequest{quizId} → SnapAlternativeResponse{alternativeQuizzes, exampleScenario, exampleConversation}. */
    private fun alternatives(call: Call): Reply {
        val quiz = quiz(call.string("quizId"))
        return jsonReply(buildJsonObject {
            putJsonArray("alternativeQuizzes") {
                alternativesOf(quiz.text).forEach { (text, explanation) ->
                    addJsonObject {
                        put("text", text)
                        put("translation", translate(text, quiz.language))
                        put("explanation", explanation)
                    }
                }
            }
            put("exampleScenario", "Two learners talk about \"${quiz.text.trim()}\".")
            putJsonArray("exampleConversation") {
                conversationAbout(quiz.text).forEach { (speaker, text) ->
                    addJsonObject {
                        put("speaker", speaker)
                        put("text", text)
                        put("translation", translate(text, quiz.language))
                    }
                }
            }
        })
    }

    /** FollowUpRequest{quizId, question} → FollowUpResponse{response, isLimited} (limited after 3 a quiz). */
    private fun followUp(call: Call): Reply {
        val quiz = quiz(call.string("quizId"))
        val question = call.string("question")
        quiz.followUps++
        return jsonReply(buildJsonObject {
            put("response", followUpAnswer(quiz.text, question))
            put("isLimited", quiz.followUps >= FOLLOW_UP_LIMIT)
        })
    }

    /** {"isHelpful": Boolean} → {}. */
    private fun feedback(call: Call): Reply {
        val quiz = quiz(call.params[0])
        quiz.feedback = call.boolean("isHelpful") ?: throw HttpError(400, "missing field \"isHelpful\"")
        return jsonReply(JsonObject(emptyMap()))
    }

    /** {"isFavorite": Boolean} sets the favourite; without the field it is toggled → {}. */
    private fun favorite(call: Call): Reply {
        val quiz = quiz(call.params[0])
        quiz.favorite = call.boolean("isFavorite") ?: !quiz.favorite
        return jsonReply(JsonObject(emptyMap()))
    }

    /** ?last_id=&favorite_filter= → [SnapQuiz], newest first, 10 a page after last_id (unknown id: empty page). */
    private fun quizList(call: Call): Reply {
        val favoritesOnly = call.query["favorite_filter"] == "true"
        val list = quizzes.values.reversed().filter { !favoritesOnly || it.favorite }
        return jsonReply(JsonArray(pageAfter(list, call.query["last_id"], SNAP_PAGE) { it.id }.map(::quizJson)))
    }

    // Tutor

    private fun tutorJson(messages: List<TutorMessage>) = buildJsonArray {
        messages.forEach { message ->
            addJsonObject {
                put("id", message.id)
                put("role", message.role)
                put("type", message.type)
                put("topicId", message.topicId)
                put("text", message.text)
                put("createdAt", message.createdAt)
            }
        }
    }

    private fun addTutor(language: String, role: String, type: String, text: String) =
        TutorMessage(newId("tutor"), role, type, tutorTopics[language], text)
            .also { tutorMessages.getOrPut(language) { mutableListOf() } += it }

    /** tutor/message/{languageId}?lastId= → [TutorMessage], newest first, 20 a page older than lastId. */
    private fun tutorHistory(call: Call): Reply {
        val list = tutorMessages[call.params[0]].orEmpty().reversed()
        return jsonReply(tutorJson(pageAfter(list, call.query["lastId"], TUTOR_PAGE) { it.id }))
    }

    /** TutorMessageAddRequest{text, language} → [the user's message, the reply], oldest first. */
    private fun tutorMessage(call: Call): Reply {
        val language = call.string("language")
        val text = call.string("text")
        val user = addTutor(language, "user", "content", text)
        val topic = tutorTopics[language]?.let { " We are on the topic \"$it\"." }.orEmpty()
        val reply = addTutor(language, "assistant", "content", chatReply(text, goalReached = false) + topic)
        return jsonReply(tutorJson(listOf(user, reply)))
    }

    /**
     * TutorTopicStartRequest{topicId, language} → [end of the previous topic if any, start of this one, the
     * tutor's opening], oldest first.
     */
    private fun tutorTopicStart(call: Call): Reply {
        val language = call.string("language")
        val topicId = call.string("topicId")
        val created = mutableListOf<TutorMessage>()
        tutorTopics[language]?.let { created += addTutor(language, "system", "end", "Topic \"$it\" ended.") }
        tutorTopics[language] = topicId
        created += addTutor(language, "system", "start", "Topic \"$topicId\" started.")
        val words = topicId.split('_', '-', ' ').filter { it.isNotEmpty() }.joinToString(" ")
        created += addTutor(language, "assistant", "content", "Let's talk about $words. What would you like to say first?")
        return jsonReply(tutorJson(created))
    }
}
