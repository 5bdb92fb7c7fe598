package com.evvalio.ui.main.tutor.chat

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView
import app.util.KeyboardHelper
import app.util.LanguageFont
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evvalio.R
import com.evvalio.databinding.FragmentTutorChatBinding
import com.evvalio.ui.main.tutor.chat.TutorChatViewModel.LoadState
import com.evvalio.ui.main.tutor.topic.TutorTopicBottomSheetFragment
import kotlinx.coroutines.launch

/**
 * The tutor chat: the messages with the tutor, the input, and the button that opens the topic sheet. The view
 * model is shared with the topic sheet through the tutor chat graph.
 */
class TutorChatFragment : Fragment(R.layout.fragment_tutor_chat) {

    /**
     * Scoped to the tutor chat graph, so the topic sheet in that graph gets the same instance.
     */
    private val viewModel: TutorChatViewModel by navGraphViewModels(R.id.tutorChatFlow)
    private val binding by viewBinding(FragmentTutorChatBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
        // A picked topic starts in the chat once the sheet has closed.
        setFragmentResultListener(TutorTopicBottomSheetFragment.RESULT_KEY) { key, result ->
            if (result.getInt(key) == TutorTopicBottomSheetFragment.CHANGE_TOPIC) viewModel.selectNewTopic()
        }
        // The view model outlives the view, so the history is loaded only while nothing is shown.
        if (viewModel.messages.value.isEmpty()) viewModel.loadMessages()
    }

    private fun setupViews() = with(binding) {
        toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        topicButton.setOnClickListener { findNavController().navigate(TutorChatFactory.createChatRepository()) }

        val messageAdapter = TutorMessageAdapter(viewModel.languageId)
        // Messages added at the end (a send, its replies, the first page) bring the list to the newest one;
        // older pages put ahead of it leave the list where it is.
        messageAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // For example, with 20 messages shown, inserting 5 at 20 ends at 25, so the list
                // scrolls to 24. A page of 10 inserted at 0 ends at 10 and leaves the list where
                // it is.
                if (positionStart + itemCount == messageAdapter.itemCount) {
                    recyclerView.scrollToPosition(messageAdapter.itemCount - 1)
                }
            }
        })
        recyclerView.adapter = messageAdapter
        // Reaching the top of the list asks for the page before the oldest message shown.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // dy < 0 limits this to upward scrolls. loadMessages is called on each such scroll
                // event while the list is at the top.
                if (dy < 0 && !recyclerView.canScrollVertically(-1)) viewModel.loadMessages()
            }
        })

        LanguageFont.applyFont(editText, viewModel.languageId)
        sendButton.setOnClickListener { submitInput() }
    }

    private fun submitInput() {
        val text = binding.editText.text.toString()
        // Blank input stays in the field and nothing is sent.
        if (text.isBlank()) return
        // Cleared before sending, so the field is empty while the reply is awaited.
        binding.editText.setText(null)
        KeyboardHelper.hide(requireActivity())
        viewModel.sendMessage(text)
    }

    private fun observeViewModel() = viewLifecycleOwner.lifecycleScope.launch {
        // Collecting stops when the view stops and restarts when it starts again. The StateFlows
        // then resend their latest values.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                viewModel.messages.collect { messages ->
                    (binding.recyclerView.adapter as TutorMessageAdapter).submitList(messages)
                }
            }
            launch {
                viewModel.loadingState.collect { state -> onLoadStateChanged(state) }
            }
        }
    }

    private fun onLoadStateChanged(state: LoadState) {
        // The first load and loading older pages show the same indicator.
        binding.loading.isVisible = state == LoadState.LOADING || state == LoadState.LOADING_MORE
        val error = when (state) {
            LoadState.LOADING_ERROR -> R.string.tutor_load_error
            LoadState.SENDING_ERROR -> R.string.tutor_send_error
            else -> return
        }
        Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show()
        // The error is shown once; the chat can then load or send again.
        viewModel.markLoaded()
    }
}
