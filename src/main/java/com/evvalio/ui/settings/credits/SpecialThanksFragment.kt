/*
 * Shows the special-thanks screen, with a toolbar back arrow that pops the navigation stack and a
 * button that opens the list of open-source licenses.
 */
package com.evvalio.ui.settings.credits

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evvalio.R
import com.evvalio.databinding.FragmentSpecialThanksBinding
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity

class SpecialThanksFragment : Fragment(R.layout.fragment_special_thanks) {
    private val binding by viewBinding(FragmentSpecialThanksBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            toolbar.setNavigationOnClickListener { onBackClicked(it) }
            licensesButton.setOnClickListener { onLicensesClicked(it) }
        }
    }

    private fun onBackClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        findNavController().navigateUp()
    }

    private fun onLicensesClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // The licenses list comes from the Play services OSS licenses library as its own activity,
        // started by an explicit intent outside the navigation graph, so pressing back returns to
        // this screen.
        startActivity(Intent(requireContext(), OssLicensesMenuActivity::class.java))
    }
}
