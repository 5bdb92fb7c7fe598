/*
 * Gives typed access to a ConstraintLayout row with a CheckableImageView and two TextViews.
 * inflate creates the row from LayoutIds.checkableConstraint, optionally adds it to a parent and
 * passes it to bind. bind looks up icon, title and subtitle in that order and throws on the first
 * one missing, so a binding only exists when all three views are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvalio.customview.CheckableImageView;

import app.res.ViewIds;
import app.res.LayoutIds;

public final class CheckableConstraintBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckableImageView icon;

  /**
   * Looked up with ViewIds.optionTitle.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  public CheckableConstraintBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final CheckableImageView icon, @NonNull final TextView title,
      @NonNull final TextView subtitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckableConstraintBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The root is created detached so that inflate returns the row, not the parent; it is then
    // added by hand when attachToParent is true.
    final View root = inflater.inflate(LayoutIds.checkableConstraint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckableConstraintBinding bind(@NonNull final View rootView) {
    int id = ViewIds.icon;
    final CheckableImageView icon = (CheckableImageView) ViewBindings.findChildViewById(rootView, id);
    if (icon != null) {
      id = ViewIds.optionTitle;
      final TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title != null) {
        id = ViewIds.subtitle;
        final TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (subtitle != null) {
          // The cast to ConstraintLayout runs only after every child was found, so a root of
          // another type fails here with a ClassCastException instead of the missing-view message.
          return new CheckableConstraintBinding((ConstraintLayout) rootView, icon, title, subtitle);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
