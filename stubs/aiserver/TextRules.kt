// Plain text rules that take the place of the language model behind the AI backend (see AiServer.kt):
// every answer of the stand-in server is computed from the request by these functions.
package aiserver

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.PI
import kotlin.math.sin

private val SENTENCE_END = setOf('.', '!', '?', '。', '！', '？')

/** The words of [text]: split on white space, with punctuation trimmed from both ends. */
fun wordsOf(text: String): List<String> =
    text.split(Regex("\\s+")).map { it.trim { c -> !c.isLetterOrDigit() } }.filter { it.isNotEmpty() }

/** "1 word", "2 words". */
private fun wordCount(text: String): String = wordsOf(text).size.let { if (it == 1) "1 word" else "$it words" }

/** The longest word of [text] (the first of equal length), or the trimmed text when it has no word. */
fun keyword(text: String): String = wordsOf(text).maxByOrNull { it.length } ?: text.trim()

/** [text] with a capital first letter and a final full stop when it ends without one. */
fun fixPunctuation(text: String): String {
    val trimmed = text.trim().replaceFirstChar { it.titlecase() }
    return if (trimmed.isEmpty() || trimmed.last() in SENTENCE_END) trimmed else "$trimmed."
}

/** Marks a user message by its length in characters: 1 (not correct), 2 (almost correct) or 3 (correct). */
fun grade(text: String): Int = when (text.trim().codePointCount(0, text.trim().length)) {
    in 0..5 -> 1
    in 6..14 -> 2
    else -> 3
}

/** The "translation" into [language]: the words in reverse order, tagged with the language. */
fun translate(text: String, language: String): String = "[$language] " + wordsOf(text).reversed().joinToString(" ")

/** Describes [text]: how many words it has and which. */
fun explain(text: String): String {
    return "\"${text.trim()}\" has ${wordCount(text)}: " + wordsOf(text).joinToString(", ") +
        ". The longest is \"${keyword(text)}\"."
}

/** A reply to [message] that takes up the user's words. */
fun chatReply(message: String, goalReached: Boolean): String {
    val reply = "You said \"${message.trim()}\" (${wordCount(message)}). Tell me more about \"${keyword(message)}\"."
    return if (goalReached) "$reply Well done, you have reached the goal of this lesson." else reply
}

/** Three suggested replies built from the lesson (the dialogue's topic) and the last lines said. */
fun hintsFor(lessonId: Int, chapterId: Int, lastAi: String, lastUser: String?): List<String> = listOf(
    "I would like to practise lesson $lessonId of chapter $chapterId.",
    "What do you mean by \"${keyword(lastAi)}\"?",
    if (lastUser == null) "Hello, nice to meet you." else "As I said, ${fixPunctuation(lastUser)}",
)

/**
 * A snap quiz built from the words of [text]. When other words of the text give decoys it is multiple
 * choice: the longest word is the answer, the other options are other words written backwards.
 * Otherwise (one word, or only palindromes) it is open ended.
 */
fun quizFrom(text: String): QuizDraft {
    val words = wordsOf(text).distinct()
    val answer = keyword(text)
    val decoys = words.filter { it != answer }.map { it.reversed() }.filter { it !in words }.distinct().take(3)
    if (decoys.isEmpty()) {
        return QuizDraft(
            question = "What does \"${text.trim()}\" mean? Answer in your own words.",
            explanation = explain(text),
            options = null,
            correctOption = 0,
        )
    }
    val options = (decoys + answer).toMutableList()
    val correct = text.length % options.size
    options.removeAt(options.lastIndex)
    options.add(correct, answer)
    return QuizDraft(
        question = "Which of these words appears in \"${text.trim()}\"?",
        explanation = "\"$answer\" is the longest word of the text; the other options are words written backwards.",
        options = options,
        correctOption = correct,
    )
}

class QuizDraft(val question: String, val explanation: String, val options: List<String>?, val correctOption: Int)

/** Other ways to say [text], each with what was changed. */
fun alternativesOf(text: String): List<Pair<String, String>> {
    val words = wordsOf(text)
    return listOf(
        fixPunctuation(text) to "The same text with a capital letter and a final full stop.",
        fixPunctuation(words.reversed().joinToString(" ")) to "The words of the text in reverse order.",
        fixPunctuation(words.take((words.size + 1) / 2).joinToString(" ")) to
            "A shorter form with the first ${(words.size + 1) / 2} words.",
    )
}

/** An example conversation about [text], as speaker to line. */
fun conversationAbout(text: String): List<Pair<String, String>> = listOf(
    "A" to "What does \"${text.trim()}\" mean?",
    "B" to "It has ${wordCount(text)}; the longest is \"${keyword(text)}\".",
    "A" to "Thanks, I will use \"${wordsOf(text).firstOrNull() ?: text.trim()}\" today.",
)

/** An answer to a follow-up [question] about the quiz text [text]; it quotes the question. */
fun followUpAnswer(text: String, question: String): String =
    "You asked: \"${question.trim()}\". About \"${text.trim()}\": ${explain(text)}"

/**
 * A WAV file (RIFF, 16-bit mono PCM at 16 kHz) holding a 440 Hz tone whose length follows the length of
 * [text]: 300 ms plus 60 ms a character, at most 5 s.
 */
fun toneWav(text: String): ByteArray {
    val rate = 16_000
    val millis = (300 + 60 * text.length).coerceAtMost(5_000)
    val samples = rate * millis / 1000
    val pcm = ByteBuffer.allocate(samples * 2).order(ByteOrder.LITTLE_ENDIAN)
    repeat(samples) { pcm.putShort((sin(2 * PI * 440 * it / rate) * 8_000).toInt().toShort()) }
    val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN).apply {
        put("RIFF".toByteArray()); putInt(36 + samples * 2); put("WAVE".toByteArray())
        put("fmt ".toByteArray()); putInt(16); putShort(1); putShort(1); putInt(rate); putInt(rate * 2)
        putShort(2); putShort(16)
        put("data".toByteArray()); putInt(samples * 2)
    }
    return ByteArrayOutputStream().apply { write(header.array()); write(pcm.array()) }.toByteArray()
}
