/*
 * Gives typed access to the ten required child views of the camera-and-crop layout, whose root is
 * a FrameLayout. Only bind is offered, so the caller must already hold the root. bind resolves
 * every child before constructing, so a returned binding holds no null view, and getRoot returns
 * the same FrameLayout that was passed in.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.canhub.cropper.CropImageView;

import app.res.ViewIds;

public final class CameraCropBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageButton flashButton;

  @NonNull
  public final Button captureButton;

  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final ImageButton switchButton;

  @NonNull
  public final ImageView thumbnailView;

  @NonNull
  public final SwitchCompat modeSwitch;

  public CameraCropBinding(@NonNull final FrameLayout rootView,
      @NonNull final LinearLayout bottomLayout, @NonNull final PreviewView previewView,
      @NonNull final CropImageView cropImageView, @NonNull final ImageView imageView,
      @NonNull final ImageButton flashButton, @NonNull final Button captureButton,
      @NonNull final LinearLayout controlsLayout, @NonNull final ImageButton switchButton,
      @NonNull final ImageView thumbnailView, @NonNull final SwitchCompat modeSwitch) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.previewView = previewView;
    this.cropImageView = cropImageView;
    this.imageView = imageView;
    this.flashButton = flashButton;
    this.captureButton = captureButton;
    this.controlsLayout = controlsLayout;
    this.switchButton = switchButton;
    this.thumbnailView = thumbnailView;
    this.modeSwitch = modeSwitch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraCropBinding bind(@NonNull final View root) {
    // id is assigned only on the break paths, and the throw below is reached only through a break,
    // so at the throw it holds the id of the view that was missing.
    int id;
    // Children are looked up in field order, and the first one absent ends the search. With
    // previewView and modeSwitch both missing, only the previewView id is reported.
    missingId: {
      // findChildViewById has a generic return type, so each result is cast to the declared class
      // on assignment. A view of a different class under the right id throws ClassCastException
      // here instead of being reported as missing.
      final LinearLayout bottomLayout = ViewBindings.findChildViewById(root, ViewIds.bottomLayout);
      if (bottomLayout == null) {
        id = ViewIds.bottomLayout;
        break missingId;
      }
      final PreviewView previewView = ViewBindings.findChildViewById(root, ViewIds.previewView);
      if (previewView == null) {
        id = ViewIds.previewView;
        break missingId;
      }
      final CropImageView cropImageView =
          ViewBindings.findChildViewById(root, ViewIds.cropImageView);
      if (cropImageView == null) {
        id = ViewIds.cropImageView;
        break missingId;
      }
      // imageView is read from the view with id photoView.
      final ImageView imageView = ViewBindings.findChildViewById(root, ViewIds.photoView);
      if (imageView == null) {
        id = ViewIds.photoView;
        break missingId;
      }
      final ImageButton flashButton = ViewBindings.findChildViewById(root, ViewIds.flashButton);
      if (flashButton == null) {
        id = ViewIds.flashButton;
        break missingId;
      }
      final Button captureButton = ViewBindings.findChildViewById(root, ViewIds.captureButton);
      if (captureButton == null) {
        id = ViewIds.captureButton;
        break missingId;
      }
      final LinearLayout controlsLayout =
          ViewBindings.findChildViewById(root, ViewIds.controlsLayout);
      if (controlsLayout == null) {
        id = ViewIds.controlsLayout;
        break missingId;
      }
      // switchButton is read from the view with id closeButton, so the error for a missing switch
      // names closeButton.
      final ImageButton switchButton = ViewBindings.findChildViewById(root, ViewIds.closeButton);
      if (switchButton == null) {
        id = ViewIds.closeButton;
        break missingId;
      }
      final ImageView thumbnailView = ViewBindings.findChildViewById(root, ViewIds.thumbnailView);
      if (thumbnailView == null) {
        id = ViewIds.thumbnailView;
        break missingId;
      }
      final SwitchCompat modeSwitch = ViewBindings.findChildViewById(root, ViewIds.modeSwitch);
      if (modeSwitch == null) {
        id = ViewIds.modeSwitch;
        break missingId;
      }
      // root is cast to FrameLayout only after every child is found, so a wrong root type surfaces
      // as a ClassCastException only for an otherwise complete layout.
      return new CameraCropBinding((FrameLayout) root, bottomLayout, previewView, cropImageView,
          imageView, flashButton, captureButton, controlsLayout, switchButton, thumbnailView,
          modeSwitch);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the view by name.
    throw new NullPointerException("Missing required view with ID: "
        .concat(root.getResources().getResourceName(id)));
  }
}
