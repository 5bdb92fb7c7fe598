/*
 * Gives typed access to the title, crop view and close button of the crop layout, whose root is a
 * FrameLayout. bind is the only way in, and it resolves all three children before constructing, so
 * no field is null.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.canhub.cropper.CropImageView;

import app.res.ViewIds;

public final class CropBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final ImageButton closeButton;

  public CropBinding(@NonNull final FrameLayout rootView, @NonNull final TextView titleView,
      @NonNull final CropImageView cropImageView, @NonNull final ImageButton closeButton) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.cropImageView = cropImageView;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropBinding bind(@NonNull final View root) {
    int id;
    missingId: {
      // titleView is taken from the view with id captionView. Lookups stop at the first missing
      // child, and that child's id goes into the exception.
      final TextView titleView = ViewBindings.findChildViewById(root, ViewIds.captionView);
      if (titleView == null) {
        id = ViewIds.captionView;
        break missingId;
      }
      final CropImageView cropImageView =
          ViewBindings.findChildViewById(root, ViewIds.cropImageView);
      if (cropImageView == null) {
        id = ViewIds.cropImageView;
        break missingId;
      }
      final ImageButton closeButton = ViewBindings.findChildViewById(root, ViewIds.closeButton);
      if (closeButton == null) {
        id = ViewIds.closeButton;
        break missingId;
      }
      // The FrameLayout cast is reached only once all three children are found, and a root of any
      // other class throws ClassCastException.
      return new CropBinding((FrameLayout) root, titleView, cropImageView, closeButton);
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(root.getResources().getResourceName(id)));
  }
}
