/*
 * Lets the user edit their user name on one screen. The field is filled from the navigation
 * argument, each edit goes to ChangeUserNameViewModel, and the button calls submit(). Two
 * coroutines tied to the view lifecycle collect the view model's state stream and button-enabled
 * stream while the view is at least STARTED. They toggle a progress bar, show a toast chosen by
 * error type, and navigate back on success. The button's enabled flag is set only from the view
 * model's stream.
 */
package com.evvalio.ui.settings.account.name

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.util.KeyboardHelper
import args.ChangeUserNameFragmentArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evvalio.R
import com.evvalio.databinding.FragmentChangeUserNameBinding
import com.evvalio.domain.auth.AuthException
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ChangeUserNameFragment : Fragment(R.layout.fragment_change_user_name) {

    private val binding: FragmentChangeUserNameBinding by viewBinding(FragmentChangeUserNameBinding::bind)
    private val viewModel: ChangeUserNameViewModel by viewModels()
    /**
     * Carries the current user name that pre-fills the input.
     */
    private val navArgs: ChangeUserNameFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeUserNameState()
        observeButtonEnabled()

        binding.run {
            toolbar.setNavigationOnClickListener {
                findNavController().navigateUp()
            }

            userNameTextInputEdit.setText(navArgs.userName)
            // setText runs before the watcher below is attached, so it never reaches the view
            // model; this call pushes the starting name explicitly so the button state matches it.
            viewModel.onUserNameChanged(navArgs.userName)

            userNameTextInputEdit.addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    text: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(text: Editable?) {
                    // A null Editable becomes an empty string, so the view model always gets a
                    // non-null name.
                    viewModel.onUserNameChanged(text?.toString().orEmpty())
                }
            })

            changeUserNameButton.setOnClickListener {
                KeyboardHelper.hide(requireActivity())
                viewModel.submit()
            }
        }
    }


    /**
     * While loading, the input and button are hidden in favour of the progress bar; passing false
     * reverses all three.
     */
    private fun setLoadingState(isLoading: Boolean) = with(binding) {
        userNameTextInput.isVisible = !isLoading
        changeUserNameButton.isVisible = !isLoading
        progressBar.isVisible = isLoading
    }

    private fun observeUserNameState() = viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            // collectLatest would cancel work for an older state when a newer one arrives, but
            // every branch below is synchronous, so each state's handling still runs to
            // completion.
            viewModel.uiState().collectLatest { state ->
                when (state) {
                    is ChangeUserNameViewModel.UiState.Idle -> binding.progressBar.isVisible = false

                    is ChangeUserNameViewModel.UiState.Submit.Loading -> setLoadingState(true)

                    is ChangeUserNameViewModel.UiState.Submit.Failure -> {
                        // The input is restored first. ApiNotAvailable and TooManyRequests share
                        // the busy-server message, Network gets its own, and any other exception
                        // falls back to the generic text.
                        setLoadingState(false)
                        when (state.exception) {
                            is AuthException.ApiNotAvailable,
                            is AuthException.TooManyRequests ->
                                Toast.makeText(requireContext(), R.string.server_too_busy, Toast.LENGTH_LONG).show()
                            is AuthException.Network ->
                                Toast.makeText(requireContext(), R.string.network_error, Toast.LENGTH_LONG).show()
                            else -> Toast.makeText(requireContext(), R.string.generic_error, Toast.LENGTH_LONG).show()
                        }
                    }

                    is ChangeUserNameViewModel.UiState.Submit.Success -> {
                        // Only the progress bar is hidden here; the input stays hidden because the
                        // screen is left right after.
                        binding.progressBar.isVisible = false
                        Toast
                            .makeText(requireContext(), getString(R.string.username_updated), Toast.LENGTH_SHORT)
                            .show()
                        findNavController().navigateUp()
                    }
                }
            }
        }
    }

    /**
     * Runs alongside observeUserNameState; plain collect applies every emitted value in order.
     */
    private fun observeButtonEnabled() = viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.buttonEnabled().collect { enabled ->
                binding.changeUserNameButton.isEnabled = enabled
            }
        }
    }
}
