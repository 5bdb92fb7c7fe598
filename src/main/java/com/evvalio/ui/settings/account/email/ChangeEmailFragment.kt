/*
 * Lets the user change their account email, with the current password entered alongside it. The
 * email field is prefilled from the navigation argument, and each edit of either field is
 * forwarded to ChangeEmailViewModel. The button asks the view model to submit. Three coroutines
 * started in onViewCreated watch the view model's flows while the view is at least STARTED. They
 * drive the email error text, whether the button is enabled, and the loading, success and error
 * UI. A success shows a toast and pops the screen, while an error restores the form and shows a
 * toast chosen by the AuthException subtype.
 */
package com.evvalio.ui.settings.account.email

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.util.KeyboardHelper
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evvalio.R
import com.evvalio.databinding.FragmentChangeEmailBinding
import com.evvalio.domain.auth.AuthException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ChangeEmailFragment : Fragment(R.layout.fragment_change_email) {
    private val binding by viewBinding(FragmentChangeEmailBinding::bind)

    private val navArgs by navArgs<ChangeEmailFragmentArgs>()

    private val viewModel by viewModels<ChangeEmailViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each collector runs in the view lifecycle's scope, is cancelled when the view is
        // destroyed, and collects only between STARTED and STOPPED. The returned Jobs are not kept
        // here.
        setIsValidEmailFlowCollector()
        setChangeEmailStateFlowCollector()
        setShouldEnableChangeEmailButtonFlowCollector()

        binding.toolbar.setNavigationOnClickListener(::onNavigateUp)

        // The prefill happens before the text listener is attached, so the listener does not see
        // it. The next line therefore seeds the view model with the same value directly.
        binding.emailTextInputEdit.setText(navArgs.email)
        viewModel.onEmailChanged(navArgs.email)

        binding.emailTextInputEdit.addTextChangedListener(
            onTextChanged = { _, _, _, _ -> },
            beforeTextChanged = { _, _, _, _ -> },
            afterTextChanged = { e -> viewModel.onEmailChanged(e?.toString() ?: "") },
        )

        binding.currentPasswordInputEdit.addTextChangedListener(
            onTextChanged = { _, _, _, _ -> },
            beforeTextChanged = { _, _, _, _ -> },
            afterTextChanged = { e -> viewModel.onPasswordChanged(e?.toString() ?: "") },
        )

        binding.changeEmailButton.setOnClickListener(::onChangeEmailClicked)
    }

    /**
     * Pops one destination off the back stack and ignores the clicked view.
     */
    private fun onNavigateUp(v: View) {
        findNavController().navigateUp()
    }

    private fun onChangeEmailClicked(view: View) {
        // Hides the soft keyboard, then asks for submission. The outcome does not come back from
        // this call but arrives later through changeEmailState.
        KeyboardHelper.hide(requireActivity())
        viewModel.submitChangeEmail()
    }

    /**
     * Swaps the form for the spinner. For example, true hides both inputs and the button and shows
     * progressBar, and false does the reverse.
     */
    private fun updateLoadingVisibility(isLoading: Boolean) {
        binding.emailTextInput.visibility = if (isLoading) View.GONE else View.VISIBLE
        binding.changeEmailButton.visibility = if (isLoading) View.GONE else View.VISIBLE
        binding.currentPasswordTextInput.visibility = if (isLoading) View.GONE else View.VISIBLE
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    fun setChangeEmailStateFlowCollector(): Job {
        return viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels the handling of a state if a newer one arrives before that
                // handling finishes.
                viewModel.changeEmailState.collectLatest { state ->
                    when {
                        state is ChangeEmailViewModel.State.Submitting.Loading -> {
                            updateLoadingVisibility(true)
                        }
                        // Idle only hides the spinner and leaves the visibility of the inputs and
                        // button unchanged.
                        state is ChangeEmailViewModel.State.Idle -> {
                            binding.progressBar.visibility = View.GONE
                        }
                        state is ChangeEmailViewModel.State.Submitting.Success -> {
                            // The form stays hidden on success because the screen is left right
                            // after the toast.
                            binding.progressBar.visibility = View.GONE
                            Toast.makeText(
                                requireContext(),
                                requireContext().getString(R.string.change_email_success),
                                Toast.LENGTH_SHORT
                            ).show()

                            findNavController().navigateUp()
                        }
                        state is ChangeEmailViewModel.State.Submitting.Error -> {
                            // The form is shown again on any error so the user can edit and retry.
                            updateLoadingVisibility(false)

                            val e = (state as ChangeEmailViewModel.State.Submitting.Error).error
                            when {
                                e is AuthException.InvalidCredentials -> {
                                    Toast.makeText(
                                        requireContext(),
                                        R.string.error_invalid_credentials,
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                                e is AuthException.UserCollision -> {
                                    Toast.makeText(
                                        requireContext(),
                                        R.string.error_email_already_in_use,
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                                // Both errors share the service-unavailable message.
                                e is AuthException.ApiNotAvailable || e is AuthException.TooManyRequests -> {
                                    Toast.makeText(
                                        requireContext(),
                                        R.string.error_service_unavailable,
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                                e is AuthException.Network -> {
                                    Toast.makeText(
                                        requireContext(),
                                        R.string.error_network,
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                                else -> {
                                    // Any error not matched above, including other AuthException
                                    // subtypes, gets the generic message.
                                    Toast.makeText(
                                        requireContext(),
                                        R.string.error_generic,
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    fun setIsValidEmailFlowCollector(): Job {
        return viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // An invalid value sets the error text under the email field, and a valid one
                // turns error mode off, which also clears the shown text.
                viewModel.isValidEmail.collect { isValid ->
                    if (!isValid) {
                        binding.emailTextInput.isErrorEnabled = true
                        binding.emailTextInput.error = requireContext().getString(R.string.error_invalid_email)
                    } else {
                        binding.emailTextInput.isErrorEnabled = false
                    }
                }
            }
        }
    }

    fun setShouldEnableChangeEmailButtonFlowCollector(): Job {
        return viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The button's enabled state mirrors each value emitted by the view model, so the
                // fragment applies no rule of its own.
                viewModel.shouldEnableChangeEmailButton.collect { should ->
                    binding.changeEmailButton.isEnabled = should
                }
            }
        }
    }
}
