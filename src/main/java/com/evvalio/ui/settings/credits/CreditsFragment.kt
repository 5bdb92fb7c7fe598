/*
 * Shows the credits screen, with a header row that acts as a plain label, a licenses row that
 * opens the licenses destination, and a toolbar back arrow that pops the navigation stack. When
 * the view is created, the texts are filled in before the listeners are attached.
 */
package com.evvalio.ui.settings.credits

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evvalio.R
import com.evvalio.databinding.FragmentCreditsBinding
import app.util.navigateSafely

class CreditsFragment : Fragment(R.layout.fragment_credits) {
    private val binding by viewBinding(FragmentCreditsBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        populateTexts()
        setupClickListeners()
    }

    private fun populateTexts() {
        with(binding) {
            headerRow.titleText.text = requireContext().getString(R.string.credits_header)
            // The header row gets no click listener, and hiding its chevron shows it as a label
            // rather than a link.
            headerRow.chevronImage.visibility = View.GONE
            licensesRow.titleText.text = requireContext().getString(R.string.credits_licenses)
        }
    }

    private fun setupClickListeners() {
        with(binding) {
            toolbar.setNavigationOnClickListener { onBackClicked(it) }
            // Only the title text view takes the tap, so touches elsewhere on the row do nothing.
            licensesRow.titleText.setOnClickListener { onLicensesClicked(it) }
        }
    }

    private fun onBackClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        findNavController().navigateUp()
    }

    private fun onLicensesClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        findNavController().navigateSafely(CreditsFragmentDirections.actionToLicenses())
    }
}
