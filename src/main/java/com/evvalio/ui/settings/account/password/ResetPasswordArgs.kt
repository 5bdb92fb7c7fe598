package com.evvalio.ui.settings.account.password

import android.os.Bundle
import androidx.navigation.NavArgs
import app.settings.requireArgument

data class ResetPasswordArgs(val email: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ResetPasswordArgs = ResetPasswordArgs(bundle.requireArgument("email"))
    }
}
