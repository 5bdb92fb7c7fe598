/*
 * Shows the current user's profile: a guest or named layout, the user's course list, and a sale
 * banner that is hidden once a purchase is found. The buttons open settings, open the auth screen,
 * or close the host activity. Each of these calls overridePendingTransition right after starting
 * or finishing, so the animation applies to that change. The course list is rebuilt in onResume
 * from the user repository, while listeners, user details and the banner are set up in
 * onViewCreated.
 */
package com.evvalio.ui.main.profile

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evvalio.Bunpo
import com.evvalio.model.PurchaseReason
import com.evvalio.ui.auth.AuthActivity
import com.evvalio.ui.purchase.PurchaseActivity
import com.evvalio.ui.settings.SettingActivity
import courses.CourseAdapter
import com.evvalio.databinding.FragmentProfileBinding
import kotlinx.coroutines.launch
import app.language.UserRepository
import app.res.AnimRes
import app.res.AppStrings
import app.res.LayoutIds
import app.ai.AuthClient
import app.ai.PurchaseClient

class ProfileFragment : Fragment(LayoutIds.fragment_profile) {
  private val accountStore: AuthClient = Bunpo.instance.authClient
  private val userDataStore: UserRepository = Bunpo.instance.userRepository
  private val binding by viewBinding(FragmentProfileBinding::bind)

  override fun onResume() {
    super.onResume()

    // The list is rebuilt on every resume so that course changes made elsewhere appear here; a
    // null course list shows as an empty one.
    val list = userDataStore.courses.orEmpty().toMutableList()
    binding.itemList.adapter = CourseAdapter(list)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.closeButton.setOnClickListener {
      requireActivity().finish()
      requireActivity().overridePendingTransition(AnimRes.hold, AnimRes.screen_exit)
    }
    binding.backButton.setOnClickListener { openSettings() }
    binding.bottomBar.setOnClickListener { openAuth() }

    // checkNotNull throws IllegalStateException when there is no current user, so this screen must
    // only be reached while a user, anonymous or not, is signed in.
    val user = checkNotNull(accountStore.getCurrentUser())
    // An anonymous user gets the create-account layout with the guest name; otherwise the profile
    // layout shows the display name.
    if (user.isAnonymous) {
      binding.createAccountLayout.isVisible = true
      binding.counterText.text = getString(AppStrings.profile_guest_name)
    } else {
      binding.profileLayout.isVisible = true
      binding.counterText.text = user.name
    }

    binding.promotionalSaleBanner.root.setOnClickListener {
      startActivity(PurchaseActivity.createIntent(requireContext(), PurchaseReason.BANNER_PROFILE))
      requireActivity().overridePendingTransition(AnimRes.screen_enter, AnimRes.hold)
    }
    // The coroutine runs in the view's lifecycle scope, so it is cancelled when the view is
    // destroyed.
    viewLifecycleOwner.lifecycleScope.launch {
      binding.promotionalSaleBanner.root.isVisible = !PurchaseClient.isPurchased()
    }
  }

  fun openSettings() {
    startActivity(SettingActivity.createIntent(requireContext()))
    requireActivity().overridePendingTransition(AnimRes.screen_enter, AnimRes.hold)
  }

  fun openAuth() {
    startActivity(AuthActivity.createIntent(requireContext(), true, true))
    requireActivity().overridePendingTransition(AnimRes.screen_enter, AnimRes.hold)
  }
}
