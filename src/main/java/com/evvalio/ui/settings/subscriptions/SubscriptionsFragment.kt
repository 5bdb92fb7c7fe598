/*
 * Shows the subscriptions screen and restores earlier purchases on request. The restore button
 * launches restorePurchase in the view lifecycle's coroutine scope. restorePurchase swaps the
 * content and app bar for a loading view, waits for PurchaseClient's restore flow, then reads
 * isPurchased to choose a success or failure dialog. A PurchaseException ends in a toast with its
 * message instead of a dialog.
 */
package com.evvalio.ui.settings.subscriptions

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.core.app.NotificationManagerCompat
import app.ai.PurchaseClient
import app.ai.PurchaseClient.PurchaseException
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evvalio.R
import com.evvalio.databinding.FragmentSubscriptionsBinding
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await

class SubscriptionsFragment : Fragment(R.layout.fragment_subscriptions) {
    private val binding by viewBinding(FragmentSubscriptionsBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.contentLayout.restoreButton.text = requireContext().getString(R.string.restore_purchases)
        binding.contentLayout.restoreButton.setOnClickListener(::onRestoreClick)
        binding.toolbar.setNavigationOnClickListener(::navigateBack)
    }

    // Navigation
    private fun navigateBack(v: View) = findNavController().navigateUp()

    // Callbacks
    private fun onRestoreClick(v: View) {
        // The view lifecycle scope cancels the restore when the view is destroyed, so the binding
        // is not touched after that point.
        viewLifecycleOwner.lifecycleScope.launch { restorePurchase() }
    }

    // Helpers
    private suspend fun restorePurchase() {
        // While the app's notifications are disabled the restore is refused with a toast, and the
        // loading state is never entered.
        if (!NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
            Toast.makeText(requireContext(), R.string.notifications_disabled, Toast.LENGTH_SHORT).show()
            return
        }

        binding.contentLayout.mainLayout.isGone = true
        binding.appBar.isGone = true
        binding.loadingView.isVisible = true

        try {
            // await suspends until the Rx flow finishes, and an error is thrown here as an
            // exception; only PurchaseException is caught below.
            PurchaseClient.restorePurchasesFlow().await()
            // The result is read after the flow finishes, so a restore that completes still shows
            // the failure dialog when nothing is purchased.
            val success = PurchaseClient.isPurchased()

            // The content comes back before either dialog is shown.
            binding.contentLayout.mainLayout.isVisible = true
            binding.appBar.isVisible = true
            binding.loadingView.isGone = true

            if (success) {
                AlertDialog.Builder(requireContext(), R.style.ThemeDialog)
                    .setTitle(R.string.restore_success_title)
                    .setPositiveButton(R.string.ok, null)
                    .show()
            } else {
                AlertDialog.Builder(requireContext(), R.style.ThemeDialog)
                    .setTitle(R.string.restore_failed_title)
                    .setMessage(R.string.restore_failed_message)
                    .setPositiveButton(R.string.ok, null)
                    .show()
            }
        } catch (e: PurchaseException) {
            // The content comes back, so the screen stays usable after a failed restore.
            binding.contentLayout.mainLayout.isVisible = true
            binding.appBar.isVisible = true
            binding.loadingView.isGone = true
            Toast.makeText(requireContext(), e.message, Toast.LENGTH_SHORT).show()
        }
    }
}
