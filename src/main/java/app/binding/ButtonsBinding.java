/*
 * Gives typed access to the four required child views of the buttons layout, whose root is a
 * ConstraintLayout. The inflate and inflateAndAttach methods build the view tree and hand it to
 * bind, which can also be called on an existing root. bind checks every child before constructing,
 * so a returned binding holds no null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ButtonsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button secondButton;

  public ButtonsBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final Button firstButton, @NonNull final TextView textView,
      @NonNull final ImageView imageView, @NonNull final Button secondButton) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.textView = textView;
    this.imageView = imageView;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonsBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ButtonsBinding inflateAndAttach(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater gets parent only to build layout params and never attaches. The root is added
    // afterwards only when asked, so parent must be non-null whenever attachToParent is true.
    final View root = inflater.inflate(LayoutIds.buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonsBinding bind(@NonNull final View root) {
    int id;
    // Lookups run in field order, and the first one that returns null stores its id and breaks out
    // of this block to the throw, so only that view is named. For example, if textView and
    // secondButton are both missing, the message names only the textView id.
    missingId: {
      final Button firstButton = ViewBindings.findChildViewById(root, ViewIds.firstButton);
      if (firstButton == null) {
        id = ViewIds.firstButton;
        break missingId;
      }
      final TextView textView = ViewBindings.findChildViewById(root, ViewIds.textView);
      if (textView == null) {
        id = ViewIds.textView;
        break missingId;
      }
      // imageView is filled from the view with id iconView.
      final ImageView imageView = ViewBindings.findChildViewById(root, ViewIds.iconView);
      if (imageView == null) {
        id = ViewIds.iconView;
        break missingId;
      }
      final Button secondButton = ViewBindings.findChildViewById(root, ViewIds.secondButton);
      if (secondButton == null) {
        id = ViewIds.secondButton;
        break missingId;
      }
      return new ButtonsBinding((ConstraintLayout) root, firstButton, textView, imageView,
          secondButton);
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(root.getResources().getResourceName(id)));
  }
}
