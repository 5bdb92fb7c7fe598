/*
 * Lets the user choose light, dark or system-default appearance and marks the saved choice with a
 * check icon. On view creation the icons are set from the stored value and the buttons get their
 * listeners. Each mode button goes through applyAppearance, which saves the choice, applies it
 * with ThemeHelper, stores it again and recreates the activity, so the icons are rebuilt from the
 * saved value instead of being switched in place.
 */
package com.evvalio.ui.settings.appearance

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evvalio.Bunpo
import com.evvalio.R
import com.evvalio.databinding.FragmentAppearanceBinding
import com.evvalio.domain.Appearance
import app.settings.applyAppearance
import app.settings.getAppearance
import app.settings.setAppearance
import app.settings.storeAppearance
import app.util.ThemeHelper

/**
 * Fragment for selecting the app appearance.
 */
class AppearanceFragment : Fragment(R.layout.fragment_appearance) {

    private val binding by viewBinding(FragmentAppearanceBinding::bind)
    /**
     * Both fields read Bunpo.instance.settingRepository; this one serves setAppearance and
     * getAppearance, while themeStore serves storeAppearance.
     */
    private val preferences = Bunpo.instance.settingRepository
    private val themeStore = Bunpo.instance.settingRepository

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateCheckIcons()
        setupClickListeners()
    }

    private fun setupClickListeners() {
        with(binding) {
            backButton.setOnClickListener { onBackClicked(it) }
            darkModeButton.setOnClickListener { onDarkModeClicked(it) }
            lightModeButton.setOnClickListener { onLightModeClicked(it) }
            deviceSettingButton.setOnClickListener { onSystemDefaultClicked(it) }
        }
    }

    /**
     * Makes visible only the icon for the stored appearance; the other two icons are not touched
     * here and keep the visibility the layout gives them.
     */
    private fun updateCheckIcons() {
        with(binding) {
            when (preferences.getAppearance()) {
                Appearance.LIGHT -> {
                    lightModeCheckIcon.visibility = View.VISIBLE
                }
                Appearance.DARK -> {
                    darkModeCheckIcon.visibility = View.VISIBLE
                }
                Appearance.SYSTEM_DEFAULT -> {
                    deviceSettingCheckIcon.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun onBackClicked(view: View) {
        findNavController().navigateUp()
    }

    private fun onSystemDefaultClicked(view: View) {
        applyAppearance(Appearance.SYSTEM_DEFAULT)
    }

    private fun onLightModeClicked(view: View) {
        applyAppearance(Appearance.LIGHT)
    }

    private fun onDarkModeClicked(view: View) {
        applyAppearance(Appearance.DARK)
    }

    /**
     * Saving happens before recreate so the rebuilt screen reads the new value in
     * updateCheckIcons; requireContext and requireActivity throw if the fragment is no longer
     * attached.
     */
    private fun applyAppearance(appearance: Appearance) {
        preferences.setAppearance(appearance)

        ThemeHelper.applyAppearance(requireContext(), appearance)

        themeStore.storeAppearance(appearance)

        // Recreate to apply theme change
        requireActivity().recreate()
    }
}
