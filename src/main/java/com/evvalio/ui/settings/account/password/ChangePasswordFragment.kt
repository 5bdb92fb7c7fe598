/*
 * Runs the change-password screen. Each edit in the three password fields and each tap on the
 * submit button goes to a ChangePasswordViewModel, and the screen renders three flows that model
 * exposes: whether the button is enabled, whether the confirmation mismatches, and the submission
 * state. Each collector is bound to the view lifecycle and restarts whenever the view reaches
 * STARTED, so the UI is not touched while the fragment is stopped. On success the screen shows a
 * toast and navigates up. On failure it restores the form and picks a message from the
 * AuthException subtype.
 */
package com.evvalio.ui.settings.account.password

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
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evvalio.R
import com.evvalio.databinding.FragmentChangePasswordBinding
import com.evvalio.domain.auth.AuthException
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.util.KeyboardHelper
import app.util.navigateSafely

class ChangePasswordFragment : Fragment(R.layout.fragment_change_password) {
    private val binding by viewBinding(FragmentChangePasswordBinding::bind)
    /**
     * Despite its name, this holds the navigation arguments, not a view model; only userName is
     * read, for the forgot-password route.
     */
    private val accountViewModel: ChangePasswordFragmentArgs by navArgs()
    /**
     * viewModels() scopes the model to this fragment, so the typed values and submission state
     * outlive a configuration change.
     */
    private val passwordViewModel: ChangePasswordViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All three collectors launch in viewLifecycleOwner's scope, so when the view is destroyed
        // they are cancelled with it, and a recreated view starts new ones instead of writing to a
        // stale binding.
        collectUserNameButtonEnabled()
        collectPasswordMismatch()
        collectChangePasswordState()

        with(binding) {
            toolbar.setNavigationOnClickListener {
                findNavController().navigateUp()
            }
            forgotPasswordText.setOnClickListener {
                // The user name from this screen's arguments is handed on, so the forgot-password
                // screen receives the same account.
                findNavController().navigateSafely(
                    ChangePasswordFragmentDirections.actionToForgotPassword(
                        accountViewModel.userName
                    )
                )
            }
            currentPasswordTextInputEdit.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // afterTextChanged runs after every edit, deletions included, so the model
                    // always holds the field's whole current text; a null Editable is sent as an
                    // empty string.
                    passwordViewModel.updateCurrentPassword(s?.toString() ?: "")
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    // No action needed
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // No action needed
                }
            })

            newPasswordTextInputEdit.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    passwordViewModel.updateNewPassword(s?.toString() ?: "")
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    // No action needed
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // No action needed
                }
            })

            confirmNewPasswordTextInputEdit.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    passwordViewModel.updateConfirmPassword(s?.toString() ?: "")
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    // No action needed
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // No action needed
                }
            })

            changePasswordButton.setOnClickListener {
                // submit takes no arguments; the model works only from the values the three
                // watchers above have pushed.
                passwordViewModel.submit()
            }
        }
    }

    /**
     * Every branch below is non-suspending, so collectLatest never cancels a branch partway and
     * behaves like collect here.
     */
    fun collectChangePasswordState() = viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            passwordViewModel.changePasswordState.collectLatest {
                when (it) {
                    is ChangePasswordViewModel.State.Submission.Loading -> {
                        // The keyboard is hidden as setFormLoading hides the input fields it was
                        // serving.
                        KeyboardHelper.hide(requireActivity())
                        setFormLoading(true)
                    }
                    is ChangePasswordViewModel.State.Idle -> {
                        // Idle only hides the progress bar and leaves field visibility as the last
                        // Loading or Failure call set it.
                        binding.progressBar.isVisible = false
                    }
                    is ChangePasswordViewModel.State.Submission.Success -> {
                        // setFormLoading(false) is not called here, so the fields stay hidden
                        // while navigateUp leaves the screen.
                        binding.progressBar.isVisible = false
                        Toast.makeText(
                            requireContext(),
                            requireContext().getString(R.string.password_changed),
                            Toast.LENGTH_SHORT
                        ).show()
                        findNavController().navigateUp()
                    }
                    is ChangePasswordViewModel.State.Submission.Failure -> {
                        // Showing the fields and button again lets the user correct the input and
                        // resubmit.
                        setFormLoading(false)
                        // ApiNotAvailable and TooManyRequests share the service-unavailable text;
                        // any exception type not listed falls to the generic message.
                        when (it.exception) {
                            is AuthException.InvalidCredentials -> {
                                Toast.makeText(
                                    requireContext(),
                                    R.string.invalid_credentials,
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                            is AuthException.ApiNotAvailable,
                            is AuthException.TooManyRequests -> {
                                Toast.makeText(
                                    requireContext(),
                                    R.string.service_unavailable,
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                            is AuthException.Network -> {
                                Toast.makeText(
                                    requireContext(),
                                    R.string.network_error,
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                            is AuthException.WeakPassword -> {
                                Toast.makeText(
                                    requireContext(),
                                    R.string.weak_password,
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                            else -> {
                                Toast.makeText(
                                    requireContext(),
                                    R.string.generic_error,
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    }
                }
            }
        }
    }

    fun collectPasswordMismatch() = viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            passwordViewModel.passwordDoesNotMatch.collect { doesNotMatch ->
                binding.confirmNewPasswordTextInput.isErrorEnabled = doesNotMatch
                if (doesNotMatch) {
                    binding.confirmNewPasswordTextInput.error =
                        requireContext().getString(R.string.passwords_do_not_match)
                }
            }
        }
    }

    /**
     * Its Boolean values enable or disable the change-password button, keeping it unusable
     * whenever the model reports false.
     */
    private fun collectUserNameButtonEnabled() = viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            passwordViewModel.userNameButtonEnabled.collect { enabled ->
                binding.changePasswordButton.isEnabled = enabled
            }
        }
    }

    /**
     * Swaps the form for the progress bar: true hides the three inputs, the button and the
     * forgot-password link and shows the bar, while false does the reverse. Loading calls it with
     * true and Failure with false.
     */
    private fun setFormLoading(loading: Boolean) {
        binding.apply {
            currentPasswordTextInput.isVisible = !loading
            newPasswordTextInput.isVisible = !loading
            confirmNewPasswordTextInput.isVisible = !loading
            changePasswordButton.isVisible = !loading
            forgotPasswordText.isVisible = !loading
            progressBar.isVisible = loading
        }
    }
}
