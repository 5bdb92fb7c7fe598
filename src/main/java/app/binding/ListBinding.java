/*
 * Gives typed access to the app bar, list and toolbar of a layout rooted in a LinearLayout. Only
 * bind is offered, and it checks all three children before constructing, so none of the fields is
 * null.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import app.res.ViewIds;

public final class ListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  public ListBinding(@NonNull final LinearLayout rootView,
      @NonNull final AppBarLayout appBarLayout, @NonNull final RecyclerView recyclerView,
      @NonNull final Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBinding bind(@NonNull final View root) {
    int id;
    // Children are looked up in field order, and the first null breaks out to the throw. For
    // example, if recyclerView and toolbar are both missing, the exception names only
    // recyclerView.
    missingId: {
      final AppBarLayout appBarLayout = ViewBindings.findChildViewById(root, ViewIds.appBarLayout);
      if (appBarLayout == null) {
        id = ViewIds.appBarLayout;
        break missingId;
      }
      final RecyclerView recyclerView = ViewBindings.findChildViewById(root, ViewIds.recyclerView);
      if (recyclerView == null) {
        id = ViewIds.recyclerView;
        break missingId;
      }
      final Toolbar toolbar = ViewBindings.findChildViewById(root, ViewIds.toolbar);
      if (toolbar == null) {
        id = ViewIds.toolbar;
        break missingId;
      }
      // The LinearLayout cast runs only after every child is found, so a root of another class
      // fails with ClassCastException.
      return new ListBinding((LinearLayout) root, appBarLayout, recyclerView, toolbar);
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(root.getResources().getResourceName(id)));
  }
}
