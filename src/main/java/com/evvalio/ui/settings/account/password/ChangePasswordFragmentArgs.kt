package com.evvalio.ui.settings.account.password

import android.os.Bundle
import androidx.navigation.NavArgs
import app.settings.requireArgument

data class ChangePasswordFragmentArgs(val userName: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChangePasswordFragmentArgs = ChangePasswordFragmentArgs(bundle.requireArgument("userName"))
    }
}
