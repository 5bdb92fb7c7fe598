package com.evvalio.ui.main.snap

import android.Manifest
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.lifecycle.awaitInstance
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.binding.CameraCropBinding
import app.res.AppStrings
import app.res.LayoutIds
import app.res.ViewIds
import app.util.BitmapUtils
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evvalio.ui.main.snap.capture.SnapCapturedActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch
import util.PermissionRequester

/**
 * The snap camera. A crop frame over the preview marks the text; the picture taken is written to
 * cacheDir/snap_captured.png, and the crop screen opens on it with the frame's rectangle.
 */
class SnapCameraFragment : Fragment(LayoutIds.fragmentSnapCamera) {

    private val binding by viewBinding(CameraCropBinding::bind)
    private val cameraPermission = PermissionRequester.create(this, Manifest.permission.CAMERA, ::onCameraPermissionResult)
    private var cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
    private var camera: Camera? = null
    private var torch = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // The frame lies on an empty image of the crop view's size; the crop view covers the preview from its
            // top left corner down to the bottom bar, so the frame's rectangle is in the picture's pixels.
            cropImageView.doOnLayout {
                cropImageView.setImageBitmap(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))
            }
            // The frame shows only in crop mode. Capture sends a crop rectangle only then as well.
            modeSwitch.setOnCheckedChangeListener { _, isChecked -> cropImageView.isVisible = isChecked }
            captureButton.setOnClickListener { capture() }
            flashButton.setOnClickListener { setTorch(!torch) }
            switchButton.setOnClickListener { switchCamera() }
            thumbnailView.setOnClickListener { findNavController().navigate(ViewIds.snapGraph) }
        }
        // Only asks for the permission here. The camera starts in onResume, both when it was
        // already granted and when it has just been granted.
        if (!cameraPermission.isGranted()) cameraPermission.request()
    }

    // Also runs when the system's permission dialog closes, so the camera starts once it is allowed.
    override fun onResume() {
        super.onResume()
        if (cameraPermission.isGranted()) startCamera()
    }

    private fun startCamera() = viewLifecycleOwner.lifecycleScope.launch {
        val provider = ProcessCameraProvider.awaitInstance(requireContext())
        val preview = Preview.Builder().build()
        preview.setSurfaceProvider(binding.previewView.surfaceProvider)
        // Unbinding first lets a camera switch or a later resume bind again without the old use
        // case still attached.
        provider.unbindAll()
        // The torch is applied to the newly bound camera, so the chosen state carries over a
        // restart or a camera switch.
        camera = provider.bindToLifecycle(viewLifecycleOwner, cameraSelector, preview).also {
            it.cameraControl.enableTorch(torch)
        }
    }

    private fun setTorch(on: Boolean) {
        // Kept even while there is no camera, so startCamera applies it once one is bound.
        torch = on
        binding.flashButton.isActivated = on
        camera?.cameraControl?.enableTorch(on)
    }

    private fun switchCamera() {
        cameraSelector = if (cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA) {
            CameraSelector.DEFAULT_FRONT_CAMERA
        } else {
            CameraSelector.DEFAULT_BACK_CAMERA
        }
        // Without permission only the choice changes. The next start uses it.
        if (cameraPermission.isGranted()) startCamera()
    }

    private fun capture() {
        // There is no picture before the camera has started.
        val picture = binding.previewView.bitmap ?: return
        // Null in full picture mode, so the crop screen gets no rectangle.
        val cropRect = binding.cropImageView.cropRect.takeIf { binding.modeSwitch.isChecked }
        // Disabled while writing, so a second tap cannot start another write to the same file.
        binding.captureButton.isEnabled = false
        viewLifecycleOwner.lifecycleScope.launch {
            // Every capture overwrites the same file in the cache directory.
            val saved = BitmapUtils.writeToFile(picture, requireContext().cacheDir, "snap_captured.png")
            binding.captureButton.isEnabled = true
            if (saved) {
                startActivity(SnapCapturedActivity.createIntent(requireContext(), cropRect))
            } else {
                Toast.makeText(requireContext(), getString(AppStrings.snapSaveError), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun onCameraPermissionResult(showRationale: Boolean, isDeniedForever: Boolean) {
        // Only the settings screen can grant a permission that is denied for good.
        if (!showRationale && isDeniedForever) {
            MaterialAlertDialogBuilder(requireContext())
                .setMessage(AppStrings.cameraPermissionMessage)
                .setPositiveButton(AppStrings.cameraPermissionSettings) { _, _ -> cameraPermission.openSettings() }
                .setNegativeButton(AppStrings.cancel, null)
                .show()
        }
    }
}
