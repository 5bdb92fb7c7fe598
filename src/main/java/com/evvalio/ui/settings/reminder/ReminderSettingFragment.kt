/*
 * Shows the reminder settings menu and routes taps through the Navigation component. The toolbar's
 * navigation icon goes up the back stack, while the title and subtitle texts each navigate to a
 * separate reminder destination through generated ReminderSettingsDirections actions. No state is
 * kept, and every listener is wired again on each view creation.
 */
package com.evvalio.ui.settings.reminder

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evvalio.databinding.FragmentSettingReminderBinding
import app.res.LayoutIds

class ReminderSettingFragment : Fragment(LayoutIds.fragment_setting_reminder) {
    private val binding by viewBinding(FragmentSettingReminderBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // The labelled this is needed because inside apply, plain this is the binding, not the
            // fragment.
            toolbar.setNavigationOnClickListener { this@ReminderSettingFragment.findNavController().navigateUp() }

            // Title and subtitle each open their own destination.
            titleText.setOnClickListener {
                val settingsDirection = ReminderSettingsDirections.primaryReminderSetting()
                this@ReminderSettingFragment.findNavController().navigate(settingsDirection)
            }

            subtitleText.setOnClickListener {
                val settingsDirection = ReminderSettingsDirections.secondaryReminderSetting()
                this@ReminderSettingFragment.findNavController().navigate(settingsDirection)
            }
        }
    }
}
