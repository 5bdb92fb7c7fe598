/*
 * Shows the lessons of one course as a list, taken from a view model shared across the dialog
 * navigation graph and filtered by the course id in the fragment arguments. onViewCreated first
 * sets up the adapter and the banner, then collects the view model state while the view is at
 * least started. Each state recomputes which of the loading, list, reauthenticate, unavailable and
 * coming-soon views are shown. Tapping a lesson opens a dialog screen for a result, and an OK
 * result makes the view model load again. The banner opens a purchase screen for the platinum
 * plan.
 */
package com.evvalio.ui.main.dialog.home

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evvalio.R
import app.ai.PurchaseClient
import com.evvalio.databinding.FragmentDialogLessonsBinding
import com.evvalio.model.PurchasePlan
import com.evvalio.model.PurchaseReason
import com.evvalio.ui.auth.AuthActivity
import com.evvalio.ui.main.dialog.DialogActivity
import com.evvalio.ui.purchase.PurchaseActivity
import app.util.NetworkUtils
import kotlinx.coroutines.launch

class DialogLessonsFragment : Fragment(R.layout.fragment_dialog_lessons) {

    // Shared with the other screens of the dialog navigation graph
    private val viewModel by viewModels<DialogHomeViewModel>(
        ownerProducer = { findNavController().getBackStackEntry(R.id.dialog_nav_graph) }
    )

    private val binding by viewBinding(FragmentDialogLessonsBinding::bind)

    private val dialogActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { onDialogActivityResult(it) }

    /**
     * Read again on every access; requireArguments throws if the fragment was built without
     * arguments, so create it through newInstance, and a missing key reads as 0.
     */
    private val courseId get() = requireArguments().getInt(KEY_DIALOG_COURSE_ID)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }

    /**
     * repeatOnLifecycle cancels the collection when the view drops below STARTED and starts it
     * again when the view returns, so the screen is redrawn after each restart.
     */
    private fun observeViewModel() = viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.state.collect(::handleUiState)
        }
    }

    private suspend fun handleUiState(state: DialogHomeViewModel.State) {
        val isPlusPurchased = PurchaseClient.isPlusPurchased()
        val isPlatinumPurchased = PurchaseClient.isPlatinumPurchased()
        // The banner is shown only when plus is purchased and platinum is not.
        binding.promotionalSalePlatinumBanner.root.isVisible = isPlusPurchased
                && isPlatinumPurchased.not()

        // Items are keyed by course id, and a course with no entry is treated as an empty list.
        val items = state.items[courseId] ?: emptyList()
        (binding.recyclerView.adapter as? DialogHomeAdapter)?.submitList(items)

        // The spinner replaces the content only when nothing is cached yet; with 3 items and
        // isLoading true, this is false and the list stays visible during the reload.
        val isLoading = items.isEmpty() && state.isLoading
        binding.loading.isVisible = isLoading
        binding.availableLayout.isVisible = isLoading.not()

        // The three message views below share this precondition and exclude one another:
        // reauthenticate takes priority, and otherwise network availability picks the unavailable
        // or coming-soon view.
        val showContentState = items.isEmpty() && state.isLoading.not()

        // error message states
        val isNetworkAvailable = NetworkUtils.isNetworkAvailable(requireContext())
        binding.reauthenticateLayout.isVisible = showContentState
                && state.needToReauthenticate
        binding.unavailableLayout.isVisible = showContentState
                && state.needToReauthenticate.not()
                && isNetworkAvailable.not()
        binding.comingSoonText.isVisible = showContentState
                && state.needToReauthenticate.not()
                && isNetworkAvailable

        val user = viewModel.courseProgress
        val isEmailVerified = user?.isAnonymous == false
        // A null value counts as authenticated and gets the sign-in text; a non-null value with
        // isAnonymous true gets the verify-email text.
        val isAuthenticated = user == null || isEmailVerified

        binding.actionButton.text = getString(
            if (isAuthenticated) {
                R.string.reauthenticate_sign_in
            } else {
                R.string.reauthenticate_verify_email
            }
        )
        // The listener is replaced on every state, so it always uses the value read for that
        // state.
        binding.actionButton.setOnClickListener {
            requireActivity().startActivity(
                AuthActivity.createIntent(
                    context = requireContext(),
                    isSignUp = false,
                    isAnonymousUser = user?.isAnonymous == true,
                )
            )
        }
    }

    /**
     * Other result codes, such as the user backing out, leave the list as it is.
     */
    private fun onDialogActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.load()
        }
    }

    private fun onLessonClick(lesson: HomeItem.LessonItem) {
        val context = requireContext()
        val intent = DialogActivity.createIntent(
            context,
            lesson.courseId,
            lesson.chapterId,
            lesson.id
        )
        dialogActivityLauncher.launch(intent)
    }

    private fun setupViews() {
        binding.recyclerView.adapter = DialogHomeAdapter(::onLessonClick)
        // Disables the item animations that would otherwise run when submitList changes rows.
        binding.recyclerView.itemAnimator = null

        binding.promotionalSalePlatinumBanner.title.text = getString(R.string.platinum_banner_title)
        binding.promotionalSalePlatinumBanner.footer.text = getString(R.string.platinum_banner_description)

        binding.promotionalSalePlatinumBanner.root.setOnClickListener(::onPurchaseBannerClick)
    }

    private fun onPurchaseBannerClick(view: View) {
        val context = requireContext()
        startActivity(
            PurchaseActivity.createIntent(
                context = context,
                reason = PurchaseReason.BANNER_DIALOGUE,
                plan = PurchasePlan.PLATINUM,
            )
        )
        // Must follow startActivity so that the custom animations apply to the transition just
        // started.
        requireActivity().overridePendingTransition(
            R.anim.purchase_enter,
            R.anim.purchase_exit
        )
    }

    companion object {
        private const val KEY_DIALOG_COURSE_ID = "dialog_course_id"

        fun newInstance(courseId: Int) = DialogLessonsFragment().apply {
            arguments = bundleOf(KEY_DIALOG_COURSE_ID to courseId)
        }
    }
}
