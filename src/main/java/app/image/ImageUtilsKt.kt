/*
 * Helpers for loading images in Compose with Coil. They clamp sizes to layout constraints, route
 * painter state changes to typed callbacks, build image requests from any model, and convert
 * Compose sizes and content scales to Coil's types.
 */
package app.image

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import coil.compose.AsyncImagePainter
import coil.request.ImageRequest
import coil.size.Scale
import kotlin.math.roundToInt

/**
 * Constraints fixed to width 0 and height 0, so the minimum and maximum of each are both 0.
 */
@Stable
val ZeroOffset = Constraints.fixed(0, 0)

/**
 * Clamps to the constraint's width bounds; with min 0 and max 100, a width of 150 becomes 100.
 */
@Stable
fun coerceInWidth(srcWidth: Constraints, dstWidth: Float): Float =
	dstWidth.coerceIn(srcWidth.minWidth.toFloat(), srcWidth.maxWidth.toFloat())

@Stable
fun coerceInHeight(srcHeight: Constraints, dstHeight: Float): Float =
	dstHeight.coerceIn(srcHeight.minHeight.toFloat(), srcHeight.maxHeight.toFloat())

fun typedListener(
	onStart: ((AsyncImagePainter.State.Loading) -> Unit)?,
	onSuccess: ((AsyncImagePainter.State.Success) -> Unit)?,
	onError: ((AsyncImagePainter.State.Error) -> Unit)?,
): ((AsyncImagePainter.State) -> Unit)? {
	// Returns null when no callback is given, so a caller can skip installing a listener; Empty
	// states are ignored.
	if (onStart == null && onSuccess == null && onError == null) return null
	return { event: AsyncImagePainter.State ->
		when (event) {
			is AsyncImagePainter.State.Loading -> onStart?.invoke(event)
			is AsyncImagePainter.State.Success -> onSuccess?.invoke(event)
			is AsyncImagePainter.State.Error -> onError?.invoke(event)
			is AsyncImagePainter.State.Empty -> Unit
		}
	}
}

@Stable
@Composable
fun requestOf(model: Any?): ImageRequest {
	// An existing ImageRequest passes through unchanged; any other model is wrapped in a request
	// built with the current composition's context.
	return when (model) {
		is ImageRequest -> model
		else -> {
			val context = LocalContext.current
			val request = ImageRequest.Builder(context).data(model).build()
			request
		}
	}
}

/**
 * Each dimension rounds to the nearest integer, so 10.4 by 20.6 becomes 10 by 21.
 */
@Stable
fun Size.toIntSize() =
	IntSize(
		width.roundToInt(),
		height.roundToInt(),
	)

/**
 * Fit and Inside map to FIT; every other ContentScale maps to FILL.
 */
@Stable
fun ContentScale.toScale(): Scale =
	if (
		this == ContentScale.Fit ||
		this == ContentScale.Inside
	) {
		Scale.FIT
	} else {
		Scale.FILL
	}
