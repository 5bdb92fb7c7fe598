/*
 * Fills the completion title with the value of the bought plan from the navigation arguments.
 * Tapping continue finishes the hosting activity, which closes every purchase screen at once.
 */
package com.evvalio.ui.purchase

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.res.AppStrings
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evvalio.R
import com.evvalio.databinding.FragmentPurchaseCompleteBinding

/**
 * Thanks the user for the plan just bought; the button closes the purchase screens.
 */
class PurchaseCompleteFragment : Fragment(R.layout.fragment_purchase_complete) {
    private val args: PurchaseCompleteFragmentArgs by navArgs()
    private val binding by viewBinding(FragmentPurchaseCompleteBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // args.plan.value is the title's format argument. The args delegate is read here, once the
        // view exists.
        binding.titleText.text = getString(AppStrings.purchaseCompleteTitle, args.plan.value)
        binding.continueButton.setOnClickListener { requireActivity().finish() }
    }
}
