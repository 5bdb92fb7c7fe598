// Stand-in for CameraX's preview use case (androidx.camera:camera-core), a device API not served by the registries
// this machine reaches. A bound Preview hands its surface provider the frame that the camera sees (see
// ProcessCameraProvider): one plain colour, or none once the camera has stopped.
package androidx.camera.core

abstract class UseCase internal constructor()

class Preview private constructor() : UseCase() {
    internal var provider: SurfaceProvider? = null

    fun setSurfaceProvider(surfaceProvider: SurfaceProvider?) {
        provider = surfaceProvider
    }

    internal fun show(frameColor: Int?) = provider?.onSurfaceRequested(SurfaceRequest(frameColor))

    class Builder {
        fun build() = Preview()
    }

    fun interface SurfaceProvider {
        fun onSurfaceRequested(request: SurfaceRequest)
    }
}

/** What the camera puts on the preview's surface: a plain frame colour, null while the camera is stopped. */
class SurfaceRequest internal constructor(val frameColor: Int?)
