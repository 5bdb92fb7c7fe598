/*
 * Gives typed access to the title, two containers, progress indicator and message of the loading
 * layout, rooted in a FrameLayout. inflateAndAttach inflates the layout, optionally adds it to
 * parent, and hands the root to bind. bind can also be used alone on an existing root, and it
 * resolves all five children before constructing, so a returned binding holds no null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class LoadingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout firstContainer;

  @NonNull
  public final LinearLayout secondContainer;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final TextView messageView;

  public LoadingBinding(@NonNull final FrameLayout rootView, @NonNull final TextView titleView,
      @NonNull final LinearLayout firstContainer, @NonNull final LinearLayout secondContainer,
      @NonNull final CircularProgressIndicator progressIndicator,
      @NonNull final TextView messageView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.progressIndicator = progressIndicator;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding inflateAndAttach(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent is passed for layout params only, and attaching is left to addView below. addView
    // needs a non-null parent whenever attachToParent is true, while a null parent with false
    // yields an unattached root.
    final View root = inflater.inflate(LayoutIds.loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingBinding bind(@NonNull final View root) {
    int id;
    // Lookups follow field order, and the first null stops the search. With secondContainer and
    // messageView both absent, the message names only secondContainer.
    missingId: {
      final TextView titleView = ViewBindings.findChildViewById(root, ViewIds.titleView);
      if (titleView == null) {
        id = ViewIds.titleView;
        break missingId;
      }
      final LinearLayout firstContainer =
          ViewBindings.findChildViewById(root, ViewIds.firstContainer);
      if (firstContainer == null) {
        id = ViewIds.firstContainer;
        break missingId;
      }
      final LinearLayout secondContainer =
          ViewBindings.findChildViewById(root, ViewIds.secondContainer);
      if (secondContainer == null) {
        id = ViewIds.secondContainer;
        break missingId;
      }
      // The generic lookup is cast to CircularProgressIndicator on assignment, so a different view
      // class under this id throws ClassCastException instead of the missing-view error.
      final CircularProgressIndicator progressIndicator =
          ViewBindings.findChildViewById(root, ViewIds.progressIndicator);
      if (progressIndicator == null) {
        id = ViewIds.progressIndicator;
        break missingId;
      }
      final TextView messageView = ViewBindings.findChildViewById(root, ViewIds.messageView);
      if (messageView == null) {
        id = ViewIds.messageView;
        break missingId;
      }
      // root is cast to FrameLayout only once every child is present.
      return new LoadingBinding((FrameLayout) root, titleView, firstContainer, secondContainer,
          progressIndicator, messageView);
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(root.getResources().getResourceName(id)));
  }
}
