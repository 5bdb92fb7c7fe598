/*
 * Builds the three navigation actions from account settings. Change email carries the email under
 * "email", while change name and change password both carry the user name under "userName". Each
 * action wraps its id and bundle in BundleDirections, and each destination must read the same key.
 */
package com.evvalio.ui.settings.account

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import app.settings.BundleDirections
import com.evvalio.R

class AccountSettingFragmentDirections private constructor() {
    companion object {
        fun actionAccountSettingFragmentToChangeEmailFragment(email: String): NavDirections =
            BundleDirections(R.id.action_account_setting_to_change_email, bundleOf("email" to email))

        fun actionAccountSettingFragmentToChangeNameFragment(userName: String): NavDirections =
            BundleDirections(R.id.action_account_setting_to_change_user_name, bundleOf("userName" to userName))

        fun actionAccountSettingFragmentToChangePasswordFragment(userName: String): NavDirections =
            BundleDirections(R.id.action_account_setting_to_change_password, bundleOf("userName" to userName))
    }
}
