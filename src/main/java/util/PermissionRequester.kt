package util

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Asks for one runtime permission from a fragment. After a refusal the callback gets whether a
 * rationale should be shown and whether the permission is now denied for good.
 */
class PermissionRequester private constructor(
    private val fragment: Fragment,
    private val permission: String,
    private val onDenied: (showRationale: Boolean, isDeniedForever: Boolean) -> Unit,
) {
    // Set on every request, so "denied for good" is told apart from "never asked".
    private var requested = false

    /**
     * Registered while the object is built, because the Activity Result API refuses registration
     * once the fragment has started. So create() must run no later than the fragment's onCreate.
     */
    private val launcher = fragment.registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (!granted) {
            val showRationale = fragment.shouldShowRequestPermissionRationale(permission)
            // After a refusal, no rationale means the system will not show the dialog again. The
            // requested flag keeps "never asked" from reading as denied for good.
            onDenied(showRationale, requested && !showRationale)
        }
    }

    fun isGranted(): Boolean =
        ContextCompat.checkSelfPermission(fragment.requireContext(), permission) == PackageManager.PERMISSION_GRANTED

    fun request() {
        // Set before launching, so the result callback already sees it.
        requested = true
        launcher.launch(permission)
    }

    fun openSettings() {
        val context = fragment.requireContext()
        // Opens this app's own details page, where a permission denied for good can still be
        // granted.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        fragment.startActivity(intent)
    }

    companion object {
        fun create(
            fragment: Fragment,
            permission: String,
            onDenied: (showRationale: Boolean, isDeniedForever: Boolean) -> Unit,
        ): PermissionRequester = PermissionRequester(fragment, permission, onDenied)
    }
}
