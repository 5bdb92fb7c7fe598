/*
 * Gives typed access to the single action button of a layout rooted in a RelativeLayout. bind is
 * the only entry point, and it checks for the button before constructing.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class RelativeButtonBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button actionButton;

  public RelativeButtonBinding(@NonNull final RelativeLayout rootView,
      @NonNull final Button actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelativeButtonBinding bind(@NonNull final View root) {
    int id;
    missingId: {
      // If the button is missing, the block is left and the exception names actionButton. If the
      // root is not a RelativeLayout, the cast below throws ClassCastException.
      final Button actionButton = ViewBindings.findChildViewById(root, ViewIds.actionButton);
      if (actionButton == null) {
        id = ViewIds.actionButton;
        break missingId;
      }
      return new RelativeButtonBinding((RelativeLayout) root, actionButton);
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(root.getResources().getResourceName(id)));
  }
}
