// Stand-in for CameraX's PreviewView (androidx.camera:camera-view), not served by the registries this machine
// reaches: it shows the frame that the bound camera gives (see ProcessCameraProvider), and its bitmap, the picture
// taken, is that frame as a plain picture of the view's size (null before the camera has started).
package androidx.camera.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.camera.core.Preview

class PreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var frameColor: Int? = null

    val surfaceProvider = Preview.SurfaceProvider { request ->
        frameColor = request.frameColor
        invalidate()
    }

    val bitmap: Bitmap?
        get() = frameColor?.takeIf { width > 0 && height > 0 }?.let { color ->
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        }

    init {
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        frameColor?.let(canvas::drawColor)
    }
}
