/*
 * Runs a subscription purchase screen. It loads an offering through PurchaseClient, shows its
 * monthly and annual products, and lets the user pick one and buy it or restore earlier purchases.
 * onViewCreated wires the listeners, then a coroutine runs setupProducts, which fills
 * monthlyProduct and annualProduct and selects the annual one by default. selectedProduct is the
 * state shared between the plan rows and makePurchase. After a successful purchase or restore,
 * markPurchaseCompleted sets the activity result and may store the flag that
 * onRestoreDialogConfirmed reads later.
 */
package com.evvalio.ui.purchase

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.purchase.args.PurchasePlatinumFragmentArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evvalio.Bunpo
import com.evvalio.databinding.FragmentPurchasePlatinumBinding
import com.evvalio.model.PurchasePlan
import com.evvalio.ui.auth.AuthActivity
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.models.StoreProduct
import app.ai.AppPreferences
import app.ai.PurchaseClient
import app.ai.PurchaseClient.PurchaseException
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import app.res.AnimRes
import app.res.AppStrings
import res.FontIds
import app.res.LayoutIds
import res.Themes
import app.spans.TypefaceSpan
import app.util.NetworkUtils
import java.util.Currency
import kotlin.math.roundToInt

class PurchasePlatinumFragment : Fragment(LayoutIds.fragmentPurchasePlatinum) {
    private val subscriptionRepository = Bunpo.instance.authClient
    private val analytics = Bunpo.instance.analyticsRepository
    private val errorReporter = Bunpo.instance.errorReporter
    /**
     * Holds the navigation arguments; its reason is passed on to purchase analytics and to the
     * plan details action.
     */
    private val viewModel: PurchasePlatinumFragmentArgs by navArgs()
    private val binding by viewBinding(FragmentPurchasePlatinumBinding::bind)

    /**
     * These three stay null until showOffering runs, and makePurchase does nothing while
     * selectedProduct is null.
     */
    private var monthlyProduct: StoreProduct? = null
    private var annualProduct: StoreProduct? = null
    private var selectedProduct: StoreProduct? = null

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        // setupProducts is a suspend function, so it runs in the fragment's lifecycleScope and is
        // cancelled when the fragment is destroyed.
        lifecycleScope.launch {
            setupProducts()
        }
    }

    private fun setupViews() {
        binding.headerIcon.setOnClickListener { onCloseClicked(it) }
        // ORs in the underline flag so the flags already on the paint are kept.
        binding.platinumButton.paintFlags = binding.platinumButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.plusButton.setOnClickListener { onPlanDetailsClicked(it) }
        binding.scrollView.setOnScrollChangeListener { v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY)
        }
        // footerLayout is the annual row and infoLayout the monthly row; selectProduct sets their
        // selected states to match.
        binding.footerLayout.setOnClickListener { onAnnualSelected(it) }
        binding.infoLayout.setOnClickListener { onMonthlySelected(it) }
        binding.actionButton.setOnClickListener { onPurchaseClicked(it) }
        binding.detailText.setOnClickListener { onRestoreClicked(it) }
        binding.bodyText.setOnClickListener { onPrivacyClicked(it) }
    }

    /**
     * Shows either the loading view or the main layout, never both.
     */
    private fun setLoading(isLoading: Boolean) {
        binding.loadingView.isVisible = isLoading
        binding.mainLayout.isVisible = !isLoading
    }

    /**
     * Shows the subscription offering.
     * @param offering subscription offering.
     */
    private fun showOffering(offering: Offering) {
        // If the offering has no monthly package, it shows a toast, finishes the host activity and
        // returns before any view is filled. The annual check below works the same way.
        val monthly =
            offering.monthly ?: run {
                Toast.makeText(requireContext(), AppStrings.productsLoadError, Toast.LENGTH_SHORT).show()
                requireActivity().finish()
                return
            }

        val annual =
            offering.annual ?: run {
                Toast.makeText(requireContext(), AppStrings.productsLoadError, Toast.LENGTH_SHORT).show()
                requireActivity().finish()
                return
            }

        monthlyProduct = monthly.product
        annualProduct = annual.product

        binding.primaryText.text = getString(AppStrings.purchaseMonthlyPrice, monthly.product.price.formatted)

        // Currency.getInstance throws IllegalArgumentException for a code it does not know.
        val currencySymbol =
            Currency
                .getInstance(annual.product.price.currencyCode)
                .symbol
        val annualPrice = annual.product.price.formatted
        val isNihonCurrency = annual.product.price.currencyCode == "JPY"
        val annualPriceText = getString(AppStrings.purchaseAnnualPrice, annualPrice)
        // Takes the annual price in units and divides it by 0.85. Example: 12,000,000 micros gives
        // 12.0, then about 14.12.
        val monthlyPriceRaw = annual.product.price.amountMicros / 1e6f / 0.85f
        // Yen amounts are rounded to the nearest 10. Example: 9,800,000,000 micros gives 9800,
        // then about 11529.4, then 1152.94 after dividing by 10, which rounds to 1153 and becomes
        // 11530. Other currencies pass the unrounded float to the string resource.
        val monthlyPrice =
            if (isNihonCurrency) {
                getString(AppStrings.purchaseRegularPriceYen, currencySymbol, (monthlyPriceRaw / 10).roundToInt() * 10)
            } else {
                getString(AppStrings.purchaseRegularPrice, currencySymbol, monthlyPriceRaw)
            }
        // buildPriceLabel strikes through and restyles only its second argument, which is
        // monthlyPrice here.
        val label = buildPriceLabel(annualPriceText, monthlyPrice)
        binding.hintText.text = label
        // The annual plan is selected by default once both products are known.
        selectProduct(annualProduct)
    }

    private fun selectProduct(product: StoreProduct?) {
        selectedProduct = product
        // The row states come from comparing with the stored products, so passing null clears the
        // selection against loaded products.
        binding.footerLayout.isSelected = product == annualProduct
        binding.infoLayout.isSelected = product == monthlyProduct
    }

    /**
     * Sets up the list of subscription plans.
     */
    private suspend fun setupProducts() {
        setLoading(true)
        try {
            // A null offering leads to the same toast and finish as a missing package inside
            // showOffering.
            PurchaseClient.fetchPlatinumOffering()?.let {
                showOffering(it)
            } ?: run {
                Toast.makeText(requireContext(), AppStrings.productsLoadError, Toast.LENGTH_SHORT).show()
                requireActivity().finish()
            }
            // For users who already own the plus plan, the plan links are hidden and the button is
            // relabelled as an upgrade.
            if (PurchaseClient.isPlusPurchased()) {
                binding.plusButton.isGone = true
                binding.platinumButton.isGone = true
                binding.actionButton.text = getString(AppStrings.upgradeButtonText)
            }
        } catch (e: PurchaseException) {
            handlePurchaseError(e)
            val stringResId =
                when (e.error.code) {
                    PurchasesErrorCode.PurchaseNotAllowedError -> AppStrings.purchaseNotAllowed
                    PurchasesErrorCode.NetworkError -> AppStrings.networkError
                    else -> AppStrings.productsLoadError
                }
            Toast.makeText(requireContext(), stringResId, Toast.LENGTH_SHORT).show()
            requireActivity().finish()
        }
        // Runs after both the success path and the PurchaseException path.
        setLoading(false)
    }

    private suspend fun makePurchase() {
        val product = selectedProduct ?: return
        // The connection is checked before the loading view appears, so an offline tap only shows
        // a toast.
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            Toast.makeText(requireContext(), AppStrings.noConnection, Toast.LENGTH_SHORT).show()
            return
        }
        setLoading(true)
        try {
            val success =
                PurchaseClient.purchasePlatinum(
                    requireActivity(),
                    product,
                )
            // A false result skips the completion steps, and the screen stays in place once
            // loading ends below.
            if (success) {
                markPurchaseCompleted()
                analytics.setPlan(PurchasePlan.PLATINUM)
                analytics.trackPurchase(
                    PurchasePlan.PLATINUM,
                    viewModel.reason,
                    product.id,
                )
                // Navigates to the completion destination for the platinum plan.
                val deeplink =
                    PlatinumPurchaseActions.createToCompleteAction(
                        PurchasePlan.PLATINUM,
                    )
                findNavController().navigate(deeplink)
            }
        } catch (e: PurchaseException) {
            handlePurchaseError(e)
            // The screen stays open after a failed purchase so the user can try again.
            Toast.makeText(requireContext(), e.message, Toast.LENGTH_SHORT).show()
        }
        setLoading(false)
    }

    private fun markPurchaseCompleted() {
        // Sets RESULT_OK with an empty intent so the activity that started this one can see that a
        // purchase took place.
        val resultIntent = Intent()
        requireActivity().setResult(Activity.RESULT_OK, resultIntent)

        // The flag is set only for a signed-in anonymous user. It is read in
        // onRestoreDialogConfirmed to decide whether to open the sign-in screen.
        subscriptionRepository.getCurrentUser()?.let { user ->
            if (user.isAnonymous) {
                AppPreferences.instance.putBoolean(
                    "pref_useraskforceauth",
                    true,
                )
            }
        }
    }

    private fun handlePurchaseError(e: PurchaseException) {
        if (e.error.code == PurchasesErrorCode.NetworkError) {
            // Network errors are not reported
            return
        }
        val context = requireContext()
        // The versions are set on the reporter before recordException so they go with this report.
        errorReporter.apply {
            // Report the purchase error
            setPlayStoreVersion(PurchaseClient.getPlayStoreVersion(context))
            setPlayServicesVersion(PurchaseClient.getGmsVersion(context))
            recordException(e)
        }
    }

    /**
     * Restores a previous purchase.
     */
    private suspend fun restorePurchase() {
        setLoading(true)
        try {
            // Only completion is awaited. Entitlement is then checked separately with
            // isPurchased.
            PurchaseClient.restorePurchasesFlow().await()
        } catch (e: PurchaseException) {
            handlePurchaseError(e)
            Toast.makeText(requireContext(), e.message, Toast.LENGTH_SHORT).show()
            // Loading ends and the method returns early, so neither restore dialog is shown on
            // failure.
            setLoading(false)
            return
        }
        setLoading(false)
        // Entitlement is read only after the restore call has completed.
        if (PurchaseClient.isPurchased()) {
            markPurchaseCompleted()
            // The dialog cannot be cancelled, so the only way out is OK, which runs
            // onRestoreDialogConfirmed and closes the activity.
            AlertDialog
                .Builder(requireContext(), Themes.dialogTheme)
                .setTitle(AppStrings.restoreSuccessTitle)
                .setCancelable(false)
                .setPositiveButton(
                    AppStrings.ok,
                    this::onRestoreDialogConfirmed,
                ).show()
        } else {
            // This dialog only dismisses itself and leaves the paywall open.
            AlertDialog
                .Builder(requireContext(), Themes.dialogTheme)
                .setTitle(AppStrings.restoreFailedTitle)
                .setMessage(AppStrings.restoreFailedMessage)
                .setPositiveButton(AppStrings.ok, null)
                .show()
        }
    }

    private fun onRestoreDialogConfirmed(
        dialog: DialogInterface,
        which: Int,
    ) {
        // Open the sign-in screen when authentication was requested
        if (AppPreferences.instance.getBooleanOrDefault(
                "pref_useraskforceauth",
                false,
            )
        ) {
            val authIntent = AuthActivity.createIntent(requireContext(), true, true)
            // NEW_TASK with CLEAR_TASK clears the current task, so the sign-in activity starts as
            // the root of a new one.
            startActivity(authIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
        // The transition is overridden right after finish so the close animation replaces the
        // default exit.
        requireActivity().finish()
        requireActivity().overridePendingTransition(
            AnimRes.closeEnter,
            AnimRes.closeExit,
        )
    }

    /**
     * Closes the screen with the same close animation that the restore path uses.
     */
    private fun onCloseClicked(view: View) {
        requireActivity().finish()
        requireActivity().overridePendingTransition(
            AnimRes.closeEnter,
            AnimRes.closeExit,
        )
    }

    private fun onScrollChanged(
        v: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int,
    ) {
        // The border shows only once the content has scrolled down; at scrollY 0 it is hidden.
        binding.border.isVisible = 0 < scrollY
    }

    private fun onPlanDetailsClicked(view: View) {
        // Opens the plus plan screen and passes on the same reason argument.
        val deeplink =
            PlatinumPurchaseActions.createToPlusAction(
                viewModel.reason,
            )
        findNavController().navigate(deeplink)
    }

    private fun onAnnualSelected(v: View) {
        v.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
        selectProduct(annualProduct)
    }

    private fun onMonthlySelected(v: View) {
        v.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
        selectProduct(monthlyProduct)
    }

    private fun onPurchaseClicked(view: View) {
        view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
        // The purchase runs in a coroutine because makePurchase suspends on the billing call.
        lifecycleScope.launch {
            makePurchase()
        }
    }

    private fun onRestoreClicked(v: View) {
        lifecycleScope.launch {
            restorePurchase()
        }
    }

    private fun onPrivacyClicked(v: View) {
        val uri = Uri.parse("https://language-app.example/privacy.html")
        // A plain view intent hands the page to whichever app handles web links.
        val intent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(intent)
    }

    /**
     * Joins the two strings with one space and applies both spans from monthly.length + 1 to the
     * end, so only the second string is styled. Example: "A" and "B" give "A B", with spans
     * covering index 2 to 3.
     */
    private fun buildPriceLabel(
        monthly: String,
        annual: String,
    ): SpannableStringBuilder {
        val typeface = ResourcesCompat.getFont(requireContext(), FontIds.priceFont)
        val src = "$monthly $annual"
        val spannable = SpannableStringBuilder(src)
        spannable.setSpan(
            TypefaceSpan(typeface),
            monthly.length + 1,
            spannable.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        spannable.setSpan(
            StrikethroughSpan(),
            monthly.length + 1,
            spannable.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        return spannable
    }
}
