/*
 * Shows the snap introduction screen. Pressing its button stores pref_snap_started as true in
 * AppPreferences, then navigates along the action built by SnapIntroductionHolder.createService.
 */
package com.evvalio.ui.main.snap.introduction

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.ai.AppPreferences
import app.binding.ConstraintButtonBinding
import app.res.LayoutIds

class SnapIntroductionFragment : Fragment(LayoutIds.fragment_snap_introduction) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = ConstraintButtonBinding.bind(view)
        binding.button.setOnClickListener {
            finishIntroduction()
        }
    }

    fun finishIntroduction() {
        val appPreferences = AppPreferences.instance
        // The flag is written before navigate is called, so it is stored before the next
        // destination is shown.
        appPreferences.putBoolean("pref_snap_started", true)
        findNavController().navigate(SnapIntroductionHolder.createService())
    }
}
