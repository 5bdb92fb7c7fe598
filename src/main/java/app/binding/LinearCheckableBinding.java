/*
 * Holds the views of a LinearLayout item made of two TextViews, a CheckableImageView, a plain
 * divider View and a RelativeLayout. inflate builds it from LayoutIds.linearCheckable and
 * delegates to bind. bind looks up five children in a fixed order and constructs the binding only
 * when every lookup has returned a view. The first failed lookup leaves its id in the local
 * variable, and that id is named in the thrown NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvalio.customview.CheckableImageView;

import app.res.ViewIds;
import app.res.LayoutIds;

public final class LinearCheckableBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final CheckableImageView icon;

  /**
   * Any view type is accepted for the divider, since it is stored as View without a cast.
   */
  @NonNull
  public final View divider;

  /**
   * Looked up by ViewIds.itemContainer; the view must be a RelativeLayout or the cast in bind
   * fails.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView subtitle;

  public LinearCheckableBinding(@NonNull final LinearLayout rootView,
      @NonNull final TextView title, @NonNull final CheckableImageView icon,
      @NonNull final View divider, @NonNull final RelativeLayout container,
      @NonNull final TextView subtitle) {
    this.rootView = rootView;
    this.title = title;
    this.icon = icon;
    this.divider = divider;
    this.container = container;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearCheckableBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(LayoutIds.linearCheckable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearCheckableBinding bind(@NonNull final View rootView) {
    // Order is itemTitle, checkIcon, itemDivider, itemContainer, itemSubtitle; for a row lacking
    // only itemContainer, id equals ViewIds.itemContainer at the throw.
    int id = ViewIds.itemTitle;
    final TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (title != null) {
      id = ViewIds.checkIcon;
      final CheckableImageView icon = (CheckableImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon != null) {
        id = ViewIds.itemDivider;
        final View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider != null) {
          id = ViewIds.itemContainer;
          final RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
          if (container != null) {
            id = ViewIds.itemSubtitle;
            final TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitle != null) {
              return new LinearCheckableBinding((LinearLayout) rootView, title, icon, divider, container, subtitle);
            }
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
