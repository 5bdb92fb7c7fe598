/*
 * Shows a form where the user confirms an email address and requests a password reset, starting
 * from the email passed in the navigation arguments. Two collectors, both started in
 * onViewCreated, bind view model state to the UI. One enables the reset button and shows an
 * invalid-email error. The other drives the progress bar, toasts and navigation as the reset runs.
 * Every text edit pushes the current email to the view model. Both collectors are scoped to the
 * view lifecycle and only run while the view is at least STARTED.
 */
package com.evvalio.ui.settings.account.password

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.util.KeyboardHelper
import com.evvalio.databinding.FragmentResetPasswordBinding
import com.evvalio.R
import ie.alvilin.GeneralStrings
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ResetPasswordFragment : Fragment(R.layout.fragment_reset_password) {

    private val binding by viewBinding(FragmentResetPasswordBinding::bind)
    private val viewModel by viewModels<ResetPasswordViewModel>()
    /**
     * Holds the incoming navigation arguments; only its email is read here, both as the field's
     * starting text and as the view model's first email.
     */
    private val args by navArgs<ResetPasswordArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setEmailButtonEnabledFlowCollector()
        setChangeEmailStateFlowCollector()

        binding.toolbar.setNavigationOnClickListener(::onBackClicked)
        binding.emailEditText.setText(args.email)
        // The text listener is added after setText, so setting the text does not reach the view
        // model. This explicit call is what gives the view model the starting email.
        viewModel.setEmail(args.email)
        binding.emailEditText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // A null Editable is sent as GeneralStrings.emptyText, so the view model
                    // never gets null.
                    viewModel.setEmail(s?.toString() ?: GeneralStrings.emptyText)
                }
            }
        )
        binding.resetPasswordButton.setOnClickListener(::onResetClicked)
    }

    private fun onBackClicked(view: View) {
        findNavController().popBackStack()
    }

    /**
     * Hides the soft keyboard, then asks the view model to reset. The result arrives only through
     * the state collector below, not from this call.
     */
    private fun onResetClicked(view: View) {
        KeyboardHelper.hide(requireActivity())
        viewModel.resetPassword()
    }

    private fun setChangeEmailStateFlowCollector(): Job =
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(state = Lifecycle.State.STARTED) {
              // Each state maps to one UI update. Loading swaps the form for the progress bar, and
              // Error restores the form so the user can retry.
              viewModel.changeEmailState().collectLatest { state ->
                when (state) {
                  is ResetPasswordViewModel.ChangeEmailState.Success -> {
                     // Only the progress bar is cleared here. The input and button stay hidden
                     // from Loading while the screen navigates away.
                     binding.progressBar.visibility = View.GONE

                      Toast.makeText(
                          requireContext(),
                          R.string.reset_password_success,
                          Toast.LENGTH_SHORT
                      ).show()
                      // Pops back to loginFragment and keeps it on the stack. If loginFragment is
                      // not on the back stack (reached from the settings), this screen is left
                      // instead.
                      findNavController().popBackStack(R.id.loginFragment, false) || findNavController().navigateUp()
                  }
                  is ResetPasswordViewModel.ChangeEmailState.Error -> {
                      Toast.makeText(
                          requireContext(),
                          R.string.reset_password_error,
                          Toast.LENGTH_LONG
                      ).show()
                      // Restores the input, button and message hidden during Loading, so the user
                      // can edit the email and try again.
                      updateLoadingState(isLoading = false)
                  }
                  is ResetPasswordViewModel.ChangeEmailState.Loading -> updateLoadingState(
                      isLoading = true
                  )
                  is ResetPasswordViewModel.ChangeEmailState.Idle -> binding.progressBar.visibility = View.GONE
                }
            }
          }
        }

    fun setEmailButtonEnabledFlowCollector(): Job =
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                viewModel.emailButtonEnabled()
                    .collect { isEnabled ->
                        binding.resetPasswordButton.isEnabled = isEnabled
                        // A false value both disables the button and shows the invalid-email
                        // message. A true value enables the button and turns the error display
                        // off, which clears the message.
                        if (!isEnabled) {
                            binding.emailTextInput.isErrorEnabled = true
                            binding.emailTextInput.error =
                                requireContext().getString(R.string.invalid_email)
                        } else {
                            binding.emailTextInput.isErrorEnabled = false
                        }
                    }
            }
        }

    /**
     * Switches between the form and the progress bar. For example, isLoading = true hides the
     * input, button and message and shows the bar, while false reverses all four.
     */
    private fun updateLoadingState(isLoading: Boolean) {
        binding.emailTextInput.visibility = if (isLoading) View.GONE else View.VISIBLE
        binding.resetPasswordButton.visibility = if (isLoading) View.GONE else View.VISIBLE
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.forgotPasswordMessage.visibility = if (isLoading) View.GONE else View.VISIBLE
    }
}
