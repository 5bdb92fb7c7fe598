/*
 * Exposes the five child views of a layout rooted at a CoordinatorLayout: an AppBarLayout, a plain
 * View, a RecyclerView, a TextView and a Toolbar. Only bind creates the binding, and each lookup
 * runs only when the previous one succeeded. The binding is built after all five are found;
 * otherwise a NullPointerException names the missing id.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import app.res.ViewIds;

public final class CoordinatorListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Filled from the view with id ViewIds.overlay and kept as a plain View, so any view type with
   * that id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  public CoordinatorListBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final AppBarLayout appBar, @NonNull final View divider,
      @NonNull final RecyclerView list, @NonNull final TextView title,
      @NonNull final Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.divider = divider;
    this.list = list;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorListBinding bind(@NonNull final View rootView) {
    int id = ViewIds.appBar;
    final AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
    if (appBar != null) {
      id = ViewIds.overlay;
      final View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider != null) {
        id = ViewIds.list;
        final RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (list != null) {
          id = ViewIds.title;
          final TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
          if (title != null) {
            id = ViewIds.toolbar;
            final Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar != null) {
              return new CoordinatorListBinding((CoordinatorLayout) rootView, appBar, divider, list, title, toolbar);
            }
          }
        }
      }
    }
    // Reached on any failed lookup; id then holds, for example, ViewIds.title when appBar, overlay
    // and list were found but the title was not.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
