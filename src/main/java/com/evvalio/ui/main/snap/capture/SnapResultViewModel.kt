/*
 * Turns a snapped piece of text or a cropped camera image into an AI-generated quiz and publishes
 * the results through read-only state flows. processSnap first resets quizState to Loading. It
 * then either uses the text it was given or reads the cached crop with an ML Kit recognizer chosen
 * for the current language. generateResult requests the quiz and, once one arrives, starts
 * fetching alternatives. Follow-up questions need a loaded quiz that has an id, and they add user
 * and bot entries to chatMessages. An AiException is reported to the crash reporter and becomes a
 * null result or an error entry instead of being thrown.
 */
package com.evvalio.ui.main.snap.capture

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evvalio.Bunpo
import com.evvalio.model.ai.AiException
import com.evvalio.model.ai.SnapAlternatives
import com.evvalio.model.ai.SnapQuiz
import com.google.mlkit.common.MlKitException
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions
import com.google.mlkit.vision.text.japanese.JapaneseTextRecognizerOptions
import com.google.mlkit.vision.text.korean.KoreanTextRecognizerOptions
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import app.language.AiRepository
import app.language.LanguageRepository
import app.ai.CrashReporter
import app.ai.PurchaseClient
import app.util.BitmapUtils

class SnapResultViewModel(
    private val aiRepository: AiRepository = Bunpo.instance.aiRepository,
    private val languageRepository: LanguageRepository = Bunpo.instance.languageRepository,
    private val errorReporter: CrashReporter = Bunpo.instance.errorReporter
): ViewModel() {
    /**
     * This launches in viewModelScope and returns the Job; an AiException is only recorded, so the
     * caller sees no failure.
     */
    fun sendFeedbackHelpfulValue(quizId: String, helpful: Boolean) = viewModelScope.launch {
        try {
            aiRepository.clearSnapHistory(quizId, helpful)
        } catch (e: AiException) {
            errorReporter.recordException(e)
        }
    }

    /**
     * This is read once at construction; if no language is set, checkNotNull throws
     * IllegalStateException and the ViewModel cannot be created.
     */
    val languageId: String = checkNotNull(languageRepository.language).id

    /**
     * Loaded(null) is how a failed quiz request or failed text recognition is reported.
     */
    private val state = MutableStateFlow<QuizState>(QuizState.Loading)
    val quizState: StateFlow<QuizState> = state

    /**
     * This stays Unavailable until fetchAlternatives runs.
     */
    private val alternativeState = MutableStateFlow<AlternativesState>(AlternativesState.Unavailable)
    val alternatives: StateFlow<AlternativesState> = alternativeState

    private val imageBytesState = MutableStateFlow<ByteArray?>(null)
    val imageBytes: StateFlow<ByteArray?> = imageBytesState

    private val followUpMessages = MutableStateFlow<List<SnapMessage>>(emptyList())
    val chatMessages: StateFlow<List<SnapMessage>> = followUpMessages

    private val limitedState = MutableStateFlow(false)
    val limitState: StateFlow<Boolean> = limitedState

    fun sendFollowUpQuestion(messageText: String) = viewModelScope.launch {
        // Questions are silently ignored until a quiz is loaded and has a non-null id.
        val quiz = (state.value as? QuizState.Loaded)?.quiz ?: return@launch
        val id = quiz.id ?: return@launch
        // Two entries with separate random ids are appended, the question and then a loading
        // placeholder, so an empty chat grows to two entries.
        followUpMessages.value = followUpMessages.value + listOf(
            SnapMessage.User(createSessionId(), messageText),
            SnapMessage.BotMessage.Loading(createSessionId())
        )
        try {
            val response = aiRepository.getSnapFollowUp(id, messageText)
            // Replace the loading placeholder with the answer
            followUpMessages.value = followUpMessages.value.dropLast(1) + SnapMessage.BotMessage.Success(createSessionId(), response.response)
            // The limit flag always reflects the most recent successful response.
            limitedState.value = response.isLimited
        } catch (e: AiException) {
            errorReporter.recordException(e)
            // The error entry is appended after the existing entries.
            followUpMessages.value = followUpMessages.value + SnapMessage.BotMessage.Error(createSessionId())
            limitedState.value = false
        }
    }

    fun clearImage() {
        imageBytesState.value = null
    }

    /**
     * The language code picks the recognizer options, so "ja" selects the Japanese options; any
     * code not matched here falls back to the Latin default options.
     */
    fun createTextRecognizer(language: String): TextRecognizer {
        val options = when (language) {
            Locale.JAPANESE.language -> JapaneseTextRecognizerOptions.Builder().build()
            Locale.KOREAN.language -> KoreanTextRecognizerOptions.Builder().build()
            Locale.CHINESE.language -> ChineseTextRecognizerOptions.Builder().build()
            else -> TextRecognizerOptions.DEFAULT_OPTIONS
        }
        return TextRecognition.getClient(options)
    }

    fun createSessionId(): String {
        return UUID.randomUUID().toString()
    }

    fun fetchAlternatives(quizId: String) = viewModelScope.launch {
        // Accounts without the platinum purchase never reach the repository; for them the state is
        // reset to Unavailable.
        if (!PurchaseClient.isPlatinumPurchased()) {
            alternativeState.value = AlternativesState.Unavailable
            return@launch
        }
        alternativeState.value = AlternativesState.Available.Loading
        val alternatives = try {
            aiRepository.getSnapAlternatives(quizId)
        } catch (e: AiException) {
            errorReporter.recordException(e)
            null
        }
        // A failed request still ends in Loaded, carrying null alternatives.
        alternativeState.value = AlternativesState.Available.Loaded(alternatives)
    }

    /**
     * This is not launched by itself and runs in the caller's coroutine. fetchAlternatives starts
     * its own coroutine, so the quiz state is set without waiting for alternatives. Only
     * AiException is caught.
     */
    suspend fun generateResult(text: String) {
        val quiz = try {
            val generated = aiRepository.getSnapQuiz(text, languageId)
            fetchAlternatives(generated.id)
            generated
        } catch (e: AiException) {
            errorReporter.recordException(e)
            null
        }
        state.value = QuizState.Loaded(quiz)
    }

    fun playAudio(text: String) = viewModelScope.launch {
        try {
            val bytes = aiRepository.convertTextToSpeech(text, languageId)
            imageBytesState.value = bytes
        } catch (e: AiException) {
            // A failed synthesis is only recorded; nothing is played.
            errorReporter.recordException(e)
        }
    }

    // Drops the last three messages of the chat
    fun trimChatHistory() {
        // A list with fewer than three entries is left as it is: size 2 stays 2, while size 5
        // drops to 2.
        if (followUpMessages.value.size < 3) return
        followUpMessages.value = followUpMessages.value.dropLast(3)
    }

    suspend fun processFromImage(context: Context) {
        // The crop is read from a fixed file name inside context.cacheDir.
        val filePath = "snap_cropped.png"
        // If no bitmap comes back, the quiz finishes as Loaded(null) and recognition is skipped.
        val bitmap = BitmapUtils.getFromFile(context.cacheDir, filePath) ?: run {
            state.value = QuizState.Loaded(null)
            return
        }
        val recognizer = createTextRecognizer(languageId)
        // A rotation of 0 treats the bitmap as already upright.
        val image = InputImage.fromBitmap(bitmap, 0)

        try {
            // await suspends on the ML Kit Task. Only MlKitException is handled here, because
            // generateResult handles its own AiException.
            val text = recognizer.process(image).await().text
            generateResult(text)
        } catch (e: MlKitException) {
            e.printStackTrace()
            state.value = QuizState.Loaded(null)
        }
    }

    fun processSnap(context: Context, text: String?) = viewModelScope.launch {
        state.value = QuizState.Loading
        // Non-null text skips recognition entirely; null text falls through to the cached image.
        text?.let { generateResult(it) } ?: processFromImage(context)
    }

    sealed class AlternativesState {
        object Unavailable : AlternativesState()
        /**
         * Available separates a request still in flight (Loading) from a finished one (Loaded).
         */
        sealed class Available : AlternativesState() {
            object Loading : Available()
            class Loaded(val alternatives: SnapAlternatives?) : Available()
        }
    }

    sealed class QuizState {
        object Loading : QuizState()
        class Loaded(val quiz: SnapQuiz?) : QuizState()
    }
}
