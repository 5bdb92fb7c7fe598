/*
 * Shows the captured image in a crop view and saves the cropped part when the snap button is
 * pressed. onViewCreated wires the buttons, loads the cached capture with the crop rect from the
 * navigation arguments, and listens for a fragment result. During a save the snap button is locked
 * and shows a loading icon. A successful save navigates on. A later result either finishes the
 * host activity or resets the buttons.
 */
package com.evvalio.ui.main.snap.capture

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evvalio.databinding.FragmentSnapCapturedBinding
import kotlinx.coroutines.launch
import navargs.SnapCapturedFragmentArgs
import app.res.AppStrings
import app.res.DrawableRes
import app.res.LayoutIds
import app.util.BitmapUtils

class SnapCapturedFragment : Fragment(LayoutIds.snapCaptured) {

    private val binding by viewBinding(FragmentSnapCapturedBinding::bind)
    /**
     * Holds the navigation arguments, and their cropRect may be null.
     */
    private val viewModel by navArgs<SnapCapturedFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupButtons()
        loadCapturedImage(viewModel.cropRect)
        // The same string is both request key and bundle key. A missing int reads as 0, which
        // takes the else branch in onSnapResult.
        setFragmentResultListener(
            "snapResultBottomSheetResult"
        ) { _, bundle ->
            onSnapResult(bundle.getInt("snapResultBottomSheetResult"))
        }
    }

    private fun loadCapturedImage(cropRect: Rect?) {
        lifecycleScope.launch {
            // Reads the full capture from the cache directory under a fixed file name, then
            // applies the argument rect to the crop view.
            val bitmap = BitmapUtils.getFromFile(requireContext().cacheDir, "snap_captured.png")
            binding.cropImageView.setImageBitmap(bitmap)
            binding.cropImageView.cropRect = cropRect
        }
    }

    private fun onSnapButtonClick() {
        val button = binding.snapButton
        // Locking the button before the coroutine starts keeps a second tap from starting another
        // save.
        button.isClickable = false
        button.setImageResource(DrawableRes.snapLoadingIcon)
        lifecycleScope.launch {
            // A null cropped image short-circuits to false, and so does a null write result, so
            // both count as a failed save.
            val saved = binding.cropImageView.getCroppedImage()?.let { image ->
                BitmapUtils.writeToFile(
                    image,
                    requireContext().cacheDir,
                    "snap_cropped.png"
                )
            } ?: false

            if (saved) {
                goToHome()
                return@launch
            }

            Toast.makeText(requireContext(), getString(AppStrings.snapSaveError), Toast.LENGTH_SHORT).show()
        }
    }

    private fun onSnapResult(resultCode: Int) {
        when (resultCode) {
            // Result code 1 closes the whole capture activity. Any other value, such as 0, puts
            // the snap button back to its clickable idle state.
            1 -> requireActivity().finish()
            else -> setupButtons()
        }
    }

    private fun goToHome() {
        val destination = SnapNavigationActions.createSnapToSnapAction(null)
        val controller = findNavController()
        controller.navigate(destination)
    }

    private fun setupButtons() {
        // Runs at startup and again after a non-1 result, so it resets clickability, icon and
        // listener together.
        binding.snapButton.apply {
            isClickable = true
            setImageResource(DrawableRes.snapIcon)
            setOnClickListener { onSnapButtonClick() }
        }
        // activity?. skips the call when the fragment is not attached.
        binding.closeButton.setOnClickListener { activity?.finish() }
    }
}
