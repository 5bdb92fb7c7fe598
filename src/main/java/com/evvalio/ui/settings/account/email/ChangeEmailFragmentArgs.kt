package com.evvalio.ui.settings.account.email

import android.os.Bundle
import androidx.navigation.NavArgs
import app.settings.requireArgument

data class ChangeEmailFragmentArgs(val email: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChangeEmailFragmentArgs = ChangeEmailFragmentArgs(bundle.requireArgument("email"))
    }
}
