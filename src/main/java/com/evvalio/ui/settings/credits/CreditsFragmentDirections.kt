package com.evvalio.ui.settings.credits

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.evvalio.R

class CreditsFragmentDirections private constructor() {
    companion object {
        fun actionToLicenses(): NavDirections = ActionOnlyNavDirections(R.id.action_to_licenses)
    }
}
