/*
 * Holds the tutor chat screen's state as flows: a message list, a load state and the topic
 * categories, each filled by coroutines in viewModelScope. History pages use the oldest loaded
 * message id as their cursor and are put ahead of the list. Sent messages and new-topic replies
 * are added at its end. selectTopic must run before selectNewTopic, which otherwise does nothing.
 */
package com.evvalio.ui.main.tutor.chat

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evvalio.Bunpo
import com.evvalio.model.ai.AiException
import com.evvalio.model.ai.TutorTopicCategory
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.ai.CrashReporter
import app.language.AiRepository
import app.language.AnalyticsService
import app.language.LanguageRepository
import java.util.UUID

class TutorChatViewModel(
    private val languageRepository: LanguageRepository = Bunpo.instance.languageRepository,
    private val aiRepository: AiRepository = Bunpo.instance.aiRepository,
    private val analyticsRepository: AnalyticsService = Bunpo.instance.analyticsRepository,
    private val errorReporter: CrashReporter = Bunpo.instance.errorReporter
) :
    ViewModel() {

    /**
     * LOADING covers the first page and LOADING_MORE later pages; while either is set, further
     * loadMessages calls return without fetching.
     */
    enum class LoadState {
        LOADING,
        LOADING_MORE,
        LOADED,
        LOADING_ERROR,
        SENDING_ERROR
    }

    private val _loadingState = MutableStateFlow(LoadState.LOADED)
    val loadingState: StateFlow<LoadState> get() = _loadingState
    private val _messages = MutableStateFlow<List<TutorMessageItem>>(emptyList())
    val messages: StateFlow<List<TutorMessageItem>> get() = _messages

    fun markLoaded() {
        _loadingState.value = LoadState.LOADED
    }

    private fun generateMessageId(): String = UUID.randomUUID().toString()

    /**
     * Set once a history page comes back empty and never reset, so every later loadMessages call
     * returns at once.
     */
    private var endReached = false

    /**
     * Null until getTopicCategories finishes, so observers can tell a list that is not loaded from
     * an empty one.
     */
    private val _topicCategories = MutableStateFlow<List<TutorTopicCategory>?>(null)
    val topicCategories: StateFlow<List<TutorTopicCategory>?> get() = _topicCategories

    private var selectedTopicId: String? = null

    /**
     * checkNotNull throws IllegalStateException during construction when no language is set.
     */
    val languageId: String = checkNotNull(languageRepository.language).id


    fun getTopicCategories(context: Context) = viewModelScope.launch {
        _topicCategories.value = languageRepository.loadTutorTopicCategories(context, languageId)
    }

    fun loadMessages() = viewModelScope.launch {
        // The history is loaded page by page, starting before the given message id
        if (endReached) return@launch
        if (loadingState.value == LoadState.LOADING) return@launch
        if (loadingState.value == LoadState.LOADING_MORE) return@launch

        val prevMessages = messages.value
        // Older pages are put ahead of the list, so its first item is the oldest message loaded;
        // null asks for the first page.
        val oldestId = prevMessages.firstOrNull()?.id

        _loadingState.value =
            if (oldestId == null) LoadState.LOADING else LoadState.LOADING_MORE
        try {
            // The repository takes a text cursor; an empty one asks for the first page.
            val dataCollection = aiRepository.getTutorHistory(languageId, oldestId.orEmpty())
            val models = dataCollection.reversed().map { data ->
                TutorMessageItem.fromMessage(data)
            }

            // An empty page still falls through, leaving the list unchanged and the state LOADED.
            if (models.isEmpty()) {
                endReached = true
            }

            _messages.value = models + messages.value
            markLoaded()
        } catch (e: AiException) {
            errorReporter.recordException(e)
            _loadingState.value = LoadState.LOADING_ERROR
        }
    }

    /**
     * On success the repository's messages are appended to the list as it stood at launch; on
     * failure the error is only reported and the load state is left as it was.
     */
    fun selectNewTopic(): Job = viewModelScope.launch {
        val topicId = selectedTopicId ?: return@launch
        val prevMessages = messages.value

        try {
            val response = aiRepository.clearTutorHistory(topicId, languageId)
            val dataModels =
                response.map { sentence -> TutorMessageItem.fromMessage(sentence) }
            _messages.value = prevMessages + dataModels
        } catch (e: AiException) {
            this@TutorChatViewModel.errorReporter.recordException(e)
        }
    }

    fun sendMessage(text: String) = viewModelScope.launch {
        val prevMessages = messages.value
        // Example: with 3 items shown, the list grows to 5 (the user text plus a placeholder)
        // while waiting, then becomes the 3 earlier items followed by the replies, so both local
        // items are replaced rather than kept.
        val userMsg = TutorMessageItem.User(
            id = generateMessageId(),
            text = text,
        )
        val loadingMsg = TutorMessageItem.TutorResponseItem.Loading(generateMessageId())
        _messages.value = _messages.value + listOf(userMsg, loadingMsg)
        try {
            val responses = aiRepository.getTutorReplies(text, languageId)
            val dataModels =
                responses.map { sentence -> TutorMessageItem.fromMessage(sentence) }
            _messages.value = prevMessages + dataModels
        } catch (e: AiException) {
            errorReporter.recordException(e)
            _loadingState.value = LoadState.SENDING_ERROR
            _messages.value = prevMessages
        }
        // Runs after both the success path and the AiException path.
        analyticsRepository.trackTutorMessageSend()
    }

    fun selectTopic(id: String) {
        selectedTopicId = id
    }
}
