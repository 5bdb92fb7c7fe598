/*
 * Loads the Plus offering, then lets the user pick a plan and buy it. onViewCreated wires the
 * buttons and starts setupProducts, which stores both products, labels the buttons with their
 * prices and selects annual. makePurchase then buys whatever selectedProduct holds. setLoading
 * swaps the loading view and the main layout around each network step. A successful purchase sets
 * RESULT_OK, records the plan with analytics and moves to the completion screen.
 */
package com.evvalio.ui.purchase

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ai.PurchaseClient
import app.res.AppStrings
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evvalio.Bunpo
import com.evvalio.R
import com.evvalio.databinding.FragmentPurchasePlusBinding
import com.evvalio.model.PurchasePlan
import com.revenuecat.purchases.models.StoreProduct
import kotlinx.coroutines.launch

/**
 * The Plus plans, annual (selected first) and monthly; the platinum link goes back to the platinum
 * screen. Sold through PurchaseClient as on the platinum screen; without both plans the activity
 * closes.
 */
class PurchasePlusFragment : Fragment(R.layout.fragment_purchase_plus) {
    private val analytics = Bunpo.instance.analyticsRepository
    private val args: PurchasePlusFragmentArgs by navArgs()
    private val binding by viewBinding(FragmentPurchasePlusBinding::bind)

    /**
     * All three stay null until setupProducts has received both products. From then on,
     * selectedProduct is one of the other two.
     */
    private var annualProduct: StoreProduct? = null
    private var monthlyProduct: StoreProduct? = null
    private var selectedProduct: StoreProduct? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeButton.setOnClickListener { requireActivity().finish() }
        binding.platinumButton.setOnClickListener {
            findNavController().navigate(PlusPurchaseActions.createToPlatinumAction(args.reason))
        }
        binding.annualButton.setOnClickListener { selectProduct(annualProduct) }
        binding.monthlyButton.setOnClickListener { selectProduct(monthlyProduct) }
        // A tap before the products have loaded buys nothing, because makePurchase returns while
        // selectedProduct is null.
        binding.purchaseButton.setOnClickListener { viewLifecycleOwner.lifecycleScope.launch { makePurchase() } }
        viewLifecycleOwner.lifecycleScope.launch { setupProducts() }
    }

    private fun setLoading(isLoading: Boolean) {
        binding.loadingView.isVisible = isLoading
        binding.mainLayout.isVisible = !isLoading
    }

    /**
     * Stores the product and highlights the button whose product equals it. Once loaded, the two
     * products differ, so exactly one button is highlighted.
     */
    private fun selectProduct(product: StoreProduct?) {
        selectedProduct = product
        binding.annualButton.isSelected = product == annualProduct
        binding.monthlyButton.isSelected = product == monthlyProduct
    }

    private suspend fun setupProducts() {
        setLoading(true)
        // A PurchaseException becomes a missing offering, so a failed fetch ends the same way as
        // an offering that lacks a plan.
        val offering = try {
            PurchaseClient.fetchPlusOffering()
        } catch (e: PurchaseClient.PurchaseException) {
            null
        }
        val annual = offering?.annual?.product
        val monthly = offering?.monthly?.product
        // Both plans are needed. If either is missing, the toast is shown and the activity
        // finishes without setting a result.
        if (annual == null || monthly == null) {
            Toast.makeText(requireContext(), AppStrings.productsLoadError, Toast.LENGTH_SHORT).show()
            requireActivity().finish()
            return
        }
        annualProduct = annual
        monthlyProduct = monthly
        binding.annualButton.text = getString(AppStrings.purchaseAnnualPrice, annual.price.formatted)
        binding.monthlyButton.text = getString(AppStrings.purchaseMonthlyPrice, monthly.price.formatted)
        // Annual is selected before the main layout is shown, so the purchase button always has a
        // product once it is visible.
        selectProduct(annual)
        setLoading(false)
    }

    private suspend fun makePurchase() {
        val product = selectedProduct ?: return
        setLoading(true)
        try {
            // Only a true result sets RESULT_OK, records the plan and the purchase with analytics,
            // and opens the completion screen. On false, only the loading state changes.
            if (PurchaseClient.purchasePlus(requireActivity(), product)) {
                requireActivity().setResult(Activity.RESULT_OK)
                analytics.setPlan(PurchasePlan.PLUS)
                analytics.trackPurchase(PurchasePlan.PLUS, args.reason, product.id)
                findNavController().navigate(PlusPurchaseActions.createToCompleteAction(PurchasePlan.PLUS))
            }
        } catch (e: PurchaseClient.PurchaseException) {
            // The exception's message is shown as it is, and the screen stays so the user can try
            // again.
            Toast.makeText(requireContext(), e.message, Toast.LENGTH_SHORT).show()
        }
        // Reached after a true or false result and after a caught PurchaseException, so the
        // loading view is hidden again on each of those paths.
        setLoading(false)
    }
}
