/*
 * Holds typed references to the four required child views of a layout whose root is a
 * ConstraintLayout: a button, two text views and an image. The static bind method looks up each
 * child by ID in a fixed order. It either builds the holder or throws naming the first ID it could
 * not find. There is no inflate method here, so callers inflate the layout themselves and pass its
 * root to bind.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class ButtonTextImageBinding implements ViewBinding {

  public final ConstraintLayout root;

  public final Button actionButton;

  public final TextView titleText;

  public final TextView subtitleText;

  public final ImageView icon;

  public ButtonTextImageBinding(
      ConstraintLayout root,
      Button actionButton,
      TextView titleText,
      TextView subtitleText,
      ImageView icon) {
    this.root = root;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.icon = icon;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ButtonTextImageBinding bind(View rootView) {
    int id;
    // Each lookup first stores its ID in id, so breaking out of this block leaves id naming the
    // view that was missing. For example, if option_title is absent, the option_button check
    // passes, id becomes option_title, that lookup returns null and the message names
    // option_title.
    missingId: {
      id = ViewIds.option_button;
      Button actionButton;
      actionButton = ViewBindings.findChildViewById(rootView, ViewIds.option_button);
      if (actionButton == null) {
        break missingId;
      }
      id = ViewIds.option_title;
      TextView titleText;
      titleText = ViewBindings.findChildViewById(rootView, ViewIds.option_title);
      if (titleText == null) {
        break missingId;
      }
      id = ViewIds.option_subtitle;
      TextView subtitleText;
      subtitleText = ViewBindings.findChildViewById(rootView, ViewIds.option_subtitle);
      if (subtitleText == null) {
        break missingId;
      }
      id = ViewIds.option_image;
      ImageView icon;
      icon = ViewBindings.findChildViewById(rootView, ViewIds.option_image);
      if (icon == null) {
        break missingId;
      }
      return new ButtonTextImageBinding((ConstraintLayout) rootView,
          actionButton, titleText, subtitleText, icon);
    }

    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
