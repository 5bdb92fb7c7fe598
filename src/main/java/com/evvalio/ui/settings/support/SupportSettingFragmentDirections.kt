package com.evvalio.ui.settings.support

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.evvalio.R

class SupportSettingFragmentDirections private constructor() {
    companion object {
        fun actionToSupportHelp(): NavDirections = ActionOnlyNavDirections(R.id.action_to_support_help)
    }
}
