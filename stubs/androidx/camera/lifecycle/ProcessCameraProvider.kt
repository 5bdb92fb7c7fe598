// Stand-in for CameraX's ProcessCameraProvider (androidx.camera:camera-lifecycle); a camera is a device and CameraX
// is not served by the registries this machine reaches. The bound camera "films" while its lifecycle is started: its
// previews show one plain colour for each lens, lighter with the torch on, and nothing once it stops or is unbound.
package androidx.camera.lifecycle

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class ProcessCameraProvider private constructor() {
    private var bound: BoundCamera? = null

    fun bindToLifecycle(lifecycleOwner: LifecycleOwner, cameraSelector: CameraSelector, vararg useCases: UseCase?): Camera {
        // This stub unbinds whatever was bound before, unlike CameraX, which leaves earlier use
        // cases bound.
        unbindAll()
        return BoundCamera(cameraSelector, useCases.filterIsInstance<Preview>(), lifecycleOwner.lifecycle).also {
            bound = it
            lifecycleOwner.lifecycle.addObserver(it)
        }
    }

    fun unbindAll() {
        bound?.release()
        bound = null
    }

    companion object {
        internal val instance = ProcessCameraProvider()
    }
}

/**
 * The context is ignored in this stub, unlike CameraX, which uses it to set up the provider on
 * first use.
 */
suspend fun ProcessCameraProvider.Companion.awaitInstance(context: Context): ProcessCameraProvider = instance

private class BoundCamera(
    private val selector: CameraSelector,
    private val previews: List<Preview>,
    private val lifecycle: Lifecycle,
) : Camera, CameraControl, DefaultLifecycleObserver {
    private var torch = false
    private var streaming = false

    override val cameraControl: CameraControl get() = this

    override fun enableTorch(torch: Boolean) {
        this.torch = torch
        showFrame()
    }

    override fun onStart(owner: LifecycleOwner) {
        streaming = true
        showFrame()
    }

    override fun onStop(owner: LifecycleOwner) {
        streaming = false
        showFrame()
    }

    override fun onDestroy(owner: LifecycleOwner) = release()

    fun release() {
        lifecycle.removeObserver(this)
        streaming = false
        showFrame()
    }

    private fun showFrame() {
        val color = when {
            !streaming -> null
            selector.isFront -> if (torch) 0xFFBCAAA4.toInt() else 0xFF6D4C41.toInt()
            else -> if (torch) 0xFF90A4AE.toInt() else 0xFF37474F.toInt()
        }
        previews.forEach { it.show(color) }
    }
}
