/*
 * Binds a ConstraintLayout that holds a left and a right image and a left and a right text.
 * inflate builds the tree and passes its root to bind. bind resolves the four children by id and
 * throws naming the first one absent; otherwise it returns one binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ConstraintImageTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * When built through bind, this is the same object as rootLayout, since bind takes it from the
   * root view.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final TextView rightText;

  /**
   * Argument order is leftImage, rightImage, leftText, rightText, which differs from the field
   * order. Each pair shares a type, so swapping them compiles but binds the wrong views.
   */
  public ConstraintImageTextBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout containerLayout, @NonNull ImageView leftImage,
      @NonNull ImageView rightImage, @NonNull TextView leftText, @NonNull TextView rightText) {
    this.rootLayout = rootLayout;
    this.containerLayout = containerLayout;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.leftText = leftText;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ConstraintImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root. A true flag needs a non-null
    // parent, because addView is called on it.
    View root = inflater.inflate(LayoutIds.constraint_image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintImageTextBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException
      // rather than the missing-id error.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;
      id = ViewIds.left_image;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = ViewIds.right_image;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = ViewIds.left_text;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      // rightText is filled from the trailing_text id, the same id ConstraintDetailBinding uses
      // for its tertiaryText.
      id = ViewIds.trailing_text;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      return new ConstraintImageTextBinding((ConstraintLayout) rootView, containerLayout, leftImage,
          rightImage, leftText, rightText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
