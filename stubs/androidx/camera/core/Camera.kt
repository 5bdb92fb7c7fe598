// Stand-in for CameraX's camera selection and control (androidx.camera:camera-core), a device API not served by the
// registries this machine reaches: the back or front lens, and its torch (see ProcessCameraProvider).
package androidx.camera.core

class CameraSelector private constructor(internal val isFront: Boolean) {
    companion object {
        @JvmField val DEFAULT_BACK_CAMERA = CameraSelector(false)
        @JvmField val DEFAULT_FRONT_CAMERA = CameraSelector(true)
    }
}

interface Camera {
    val cameraControl: CameraControl
}

interface CameraControl {
    fun enableTorch(torch: Boolean)
}
