/*
 * Binds a ConstraintLayout holding a Button, a LinearLayout header, an ImageView and two
 * TextViews. bind searches for five children one after another, and each later lookup runs only if
 * the earlier one succeeded. The first absent view therefore ends the search, and its id is
 * reported in the thrown NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class ConstraintButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final LinearLayout header;

  /**
   * Taken from the view with id ViewIds.cardTitle.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView image;

  /**
   * Taken from the view with id ViewIds.title, so the field name and the id differ.
   */
  @NonNull
  public final TextView subtitle;

  public ConstraintButtonBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final Button button, @NonNull final LinearLayout header,
      @NonNull final TextView title, @NonNull final ImageView image,
      @NonNull final TextView subtitle) {
    this.rootView = rootView;
    this.button = button;
    this.header = header;
    this.title = title;
    this.image = image;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintButtonBinding bind(@NonNull final View rootView) {
    // Lookup order is button, header, cardTitle, image, title; a layout missing both image and
    // title reports only image, since the search stops there.
    int id = ViewIds.button;
    final Button button = (Button) ViewBindings.findChildViewById(rootView, id);
    if (button != null) {
      id = ViewIds.header;
      final LinearLayout header = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (header != null) {
        id = ViewIds.cardTitle;
        final TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
          id = ViewIds.image;
          final ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
          if (image != null) {
            id = ViewIds.title;
            final TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitle != null) {
              return new ConstraintButtonBinding((ConstraintLayout) rootView, button, header, title, image, subtitle);
            }
          }
        }
      }
    }
    // getResourceName turns the saved id into its package:type/entry name for the message.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
