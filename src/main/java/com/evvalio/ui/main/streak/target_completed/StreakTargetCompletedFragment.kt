/*
 * Shows a streak image chosen from the number of days in the previous week, which arrives as a
 * navigation argument. The continue button closes the whole hosting activity rather than going
 * back one screen.
 */
package com.evvalio.ui.main.streak.target_completed

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs

import args.StreakTargetCompletedFragmentArgs

import by.kirich1409.viewbindingdelegate.viewBinding

import com.evvalio.R
import com.evvalio.databinding.FragmentStreakTargetCompletedBinding

import utils.ImageResources

class StreakTargetCompletedFragment : Fragment(R.layout.fragment_streak_target_completed) {
    /**
     * Despite its name, this holds the screen's navigation arguments. They are read lazily from
     * the fragment's arguments bundle the first time they are accessed.
     */
    private val viewModel: StreakTargetCompletedFragmentArgs by navArgs<StreakTargetCompletedFragmentArgs>()
    private val binding by viewBinding(FragmentStreakTargetCompletedBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val daysInPreviousWeek = viewModel.daysInPreviousWeek
        // The helper turns the day count into a drawable resource id for the streak image.
        binding.imageStreak.setImageResource(ImageResources.getStreakImage(daysInPreviousWeek))
        binding.buttonContinue.setOnClickListener { finishOnClick() }
    }

    private fun finishOnClick() {
        // Finishing the activity, not popping the back stack, also closes every other fragment
        // hosted in it.
        requireActivity().finish()
    }
}
