package com.evvalio.ui.settings.account.password

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import app.settings.BundleDirections
import com.evvalio.R

class ChangePasswordFragmentDirections private constructor() {
    companion object {
        fun actionToForgotPassword(email: String): NavDirections =
            BundleDirections(R.id.action_to_forgot_password, bundleOf("email" to email))
    }
}
