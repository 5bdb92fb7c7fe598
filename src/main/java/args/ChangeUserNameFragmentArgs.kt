/*
 * Reads the required "userName" argument; requireArgument throws when the key is missing.
 */
package args

import android.os.Bundle
import androidx.navigation.NavArgs
import app.settings.requireArgument

data class ChangeUserNameFragmentArgs(val userName: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChangeUserNameFragmentArgs = ChangeUserNameFragmentArgs(bundle.requireArgument("userName"))
    }
}
