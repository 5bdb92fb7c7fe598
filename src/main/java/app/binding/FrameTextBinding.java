/*
 * Gives typed access to a FrameLayout holding a single TextView found by ViewIds.label. inflate
 * builds the layout from LayoutIds.frameText and feeds the root straight into bind, so both entry
 * points run the same check.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;
import app.res.LayoutIds;

public final class FrameTextBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView label;

  public FrameTextBinding(@NonNull final FrameLayout rootView, @NonNull final TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameTextBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent is passed only for layout params; the root is added by hand afterwards so that bind
    // receives the frame rather than the parent.
    final View root = inflater.inflate(LayoutIds.frameText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameTextBinding bind(@NonNull final View rootView) {
    final int id = ViewIds.label;
    final TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
    // A missing label ends binding with a NullPointerException carrying the label's resource name.
    if (label == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }
    else{
      return new FrameTextBinding((FrameLayout) rootView, label);
    }
  }
}
