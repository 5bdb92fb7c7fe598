/*
 * Binds a ConstraintLayout item inflated from LayoutIds.image_text_item that holds an icon and two
 * text views, all required. inflate creates the layout and optionally attaches it. bind then looks
 * up state_icon, title and status in that order and throws naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ImageTextBinding implements ViewBinding {

  public final ConstraintLayout root;

  public final ImageView icon;

  public final TextView titleText;

  /**
   * Taken from the view with ID status, not from a subtitle-named ID.
   */
  public final TextView subtitleText;

  public ImageTextBinding(
      ConstraintLayout root,
      ImageView icon,
      TextView titleText,
      TextView subtitleText) {
    this.root = root;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ImageTextBinding bind(View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup is what ties the final error message to the failing view. A
      // view added here needs the same two steps: assignment, then null check.
      id = ViewIds.state_icon;
      ImageView icon;
      icon = ViewBindings.findChildViewById(rootView, ViewIds.state_icon);
      if (icon == null) {
        break missingId;
      }
      id = ViewIds.title;
      TextView titleText;
      titleText = ViewBindings.findChildViewById(rootView, ViewIds.title);
      if (titleText == null) {
        break missingId;
      }
      id = ViewIds.status;
      TextView subtitleText;
      subtitleText = ViewBindings.findChildViewById(rootView, ViewIds.status);
      if (subtitleText == null) {
        break missingId;
      }
      return new ImageTextBinding((ConstraintLayout) rootView,
          icon, titleText, subtitleText);
    }

    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ImageTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false and adding the view afterwards keeps the returned View as the item root, so
    // the cast in bind applies to it.
    View root = inflater.inflate(LayoutIds.image_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
