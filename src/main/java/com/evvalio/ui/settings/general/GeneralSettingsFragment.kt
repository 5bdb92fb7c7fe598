/*
 * Shows general settings: five on/off switches, a licenses row, a search row and a toolbar back
 * arrow. On view creation the labels are set first, then the click listeners, and finally each
 * switch is filled from storage and wired to a handler that writes its new state straight back.
 * The two sound switches use AppPreferences with string keys, while shuffle, review and
 * auto-advance use extension functions on settingRepository. Licenses opens a navigation
 * destination, and search starts SearchActivity as a separate activity.
 */
package com.evvalio.ui.settings.general

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evvalio.Bunpo
import com.evvalio.R
import com.evvalio.databinding.FragmentGeneralSettingsBinding
import com.evvalio.ui.settings.search.SearchActivity
import app.ai.AppPreferences
import app.settings.isAutoAdvanceEnabled
import app.settings.isReviewEnabled
import app.settings.isShuffleEnabled
import app.settings.setAutoAdvanceEnabled
import app.settings.setReviewEnabled
import app.settings.setShuffleEnabled
import app.util.navigateSafely

/**
 * Screen for general app settings, with sound toggles and links to other screens.
 */
class GeneralSettingsFragment : Fragment(R.layout.fragment_general_settings) {
    private val binding by viewBinding(FragmentGeneralSettingsBinding::bind)
    /**
     * Repository behind the shuffle, review and auto-advance switches; it is read once per switch
     * in bindSwitches and written on each toggle.
     */
    private val generalSettings = Bunpo.instance.settingRepository

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setLabels()
        setupClickListeners()
        bindSwitches()
    }

    /**
     * Each switch gets its stored state before its listener is attached, so setting isChecked here
     * does not fire a handler that would write the same value back.
     */
    private fun bindSwitches() {
        with(binding) {
            // Sound effect toggle
            soundEffectRow.toggleSwitch.isChecked = AppPreferences.instance.getBooleanOrDefault("pref_sound_effect", true)
            // The value above reads pref_sound_effect with a default of true, so a missing key
            // shows the switch on; the key must match the one written in onSoundEffectToggled.
            soundEffectRow.toggleSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                onSoundEffectToggled(buttonView, isChecked)
            }

            // Quiz audio toggle
            quizAudioRow.toggleSwitch.isChecked = AppPreferences.instance.getBooleanOrDefault("pref_sound_quiz_audio", true)
            // Same pattern with pref_sound_quiz_audio, also defaulting to true when the key is
            // absent.
            quizAudioRow.toggleSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                onSoundQuizAudioToggled(buttonView, isChecked)
            }

            // Unlike the sound switches, the fallback values for these three come from the
            // repository functions, not from this screen.
            shuffleRow.toggleSwitch.isChecked = generalSettings.isShuffleEnabled()
            shuffleRow.toggleSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                onShuffleToggled(buttonView, isChecked)
            }

            reviewRow.toggleSwitch.isChecked = generalSettings.isReviewEnabled()
            reviewRow.toggleSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                onReviewToggled(buttonView, isChecked)
            }

            autoAdvanceRow.toggleSwitch.isChecked = generalSettings.isAutoAdvanceEnabled()
            autoAdvanceRow.toggleSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                onAutoAdvanceToggled(buttonView, isChecked)
            }
        }
    }

    private fun setLabels() {
        with(binding) {
            soundEffectRow.titleText.text = requireContext().getString(R.string.settings_sound_effect)
            quizAudioRow.titleText.text = requireContext().getString(R.string.settings_quiz_audio)

            shuffleRow.titleText.text = requireContext().getString(R.string.settings_shuffle)
            reviewRow.titleText.text = requireContext().getString(R.string.settings_review)
            autoAdvanceRow.titleText.text = requireContext().getString(R.string.settings_auto_advance)

            licensesRow.titleText.text = requireContext().getString(R.string.settings_licenses)
            searchRow.titleText.text = requireContext().getString(R.string.settings_search)
        }
    }

    /**
     * Licenses and search respond only to taps on their title text, not on the whole row.
     */
    private fun setupClickListeners() {
        with(binding) {
            toolbar.setNavigationOnClickListener { onBackClicked(it) }
            licensesRow.titleText.setOnClickListener { onLicensesClicked(it) }
            searchRow.titleText.setOnClickListener { onSearchClicked(it) }
        }
    }

    private fun onBackClicked(view: View) {
        findNavController().navigateUp()
    }

    private fun onLicensesClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        findNavController().navigateSafely(GeneralSettingsFragmentDirections.actionToLicenses())
    }

    private fun onSearchClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // Search opens as a separate activity on top of the host activity, not as a destination in
        // this navigation graph.
        startActivity(Intent(requireContext(), SearchActivity::class.java))
    }

    private fun onSoundEffectToggled(
        @Suppress("UNUSED_PARAMETER") view: CompoundButton,
        isChecked: Boolean
    ) {
        // Writes on every change; this key string must stay identical to the one read in
        // bindSwitches, or the switch would fall back to true on the next visit.
        AppPreferences.instance.putBoolean(
            "pref_sound_effect",
            isChecked
        )
    }

    private fun onSoundQuizAudioToggled(
        @Suppress("UNUSED_PARAMETER") view: CompoundButton,
        isChecked: Boolean
    ) {
        AppPreferences.instance.putBoolean(
            "pref_sound_quiz_audio",
            isChecked
        )
    }

    private fun onShuffleToggled(
        @Suppress("UNUSED_PARAMETER") view: CompoundButton,
        isChecked: Boolean
    ) {
        // Each repository toggle writes through at once, and the screen keeps no copy of the value
        // of its own.
        generalSettings.setShuffleEnabled(isChecked)
    }

    private fun onReviewToggled(
        @Suppress("UNUSED_PARAMETER") view: CompoundButton,
        isChecked: Boolean
    ) {
        generalSettings.setReviewEnabled(isChecked)
    }

    private fun onAutoAdvanceToggled(
        @Suppress("UNUSED_PARAMETER") view: CompoundButton,
        isChecked: Boolean
    ) {
        generalSettings.setAutoAdvanceEnabled(isChecked)
    }
}
