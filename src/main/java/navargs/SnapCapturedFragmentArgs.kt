package navargs

import android.graphics.Rect
import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The crop rect that the snap crop screen starts with; null leaves the crop view's own default.
 */
data class SnapCapturedFragmentArgs(
    val cropRect: Rect? = null,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("bitmap_crop_rect", cropRect)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SnapCapturedFragmentArgs {
            bundle.classLoader = SnapCapturedFragmentArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            return SnapCapturedFragmentArgs(bundle.getParcelable("bitmap_crop_rect"))
        }
    }
}
