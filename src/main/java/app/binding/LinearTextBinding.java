/*
 * Binds a LinearLayout row with a title TextView, a divider View and a subtitle TextView. inflate
 * creates the row from LayoutIds.linearText, attaches it to the parent when asked and calls bind.
 * bind is the only place that checks the row and builds the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;
import app.res.LayoutIds;

public final class LinearTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  /**
   * Found by ViewIds.rowDivider and kept as a plain View.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView subtitle;

  public LinearTextBinding(@NonNull final LinearLayout rootView, @NonNull final TextView title,
      @NonNull final View divider, @NonNull final TextView subtitle) {
    this.rootView = rootView;
    this.title = title;
    this.divider = divider;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearTextBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // inflate with false returns the row itself, which bind needs as its root; addView then does
    // the attaching.
    final View root = inflater.inflate(LayoutIds.linearText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearTextBinding bind(@NonNull final View rootView) {
    int id = ViewIds.rowTitle;
    final TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (title != null) {
      id = ViewIds.rowDivider;
      final View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider != null) {
        // The subtitle uses ViewIds.subtitle, the same constant CheckableConstraintBinding uses
        // for its subtitle.
        id = ViewIds.subtitle;
        final TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (subtitle != null) {
          return new LinearTextBinding((LinearLayout) rootView, title, divider, subtitle);
        }
      }
    }
    // id here is the first id whose lookup returned null.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
