/*
 * Gives typed access to eight required child views of the main layout, rooted in a FrameLayout.
 * Only bind is offered. It resolves each child in field order and throws on the first one absent,
 * so a returned binding holds no null field, and getRoot returns the same root that was passed in.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import app.res.ViewIds;

public final class MainBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final View contentView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final Toolbar toolbar;

  public MainBinding(@NonNull final FrameLayout rootView,
      @NonNull final AppBarLayout appBarLayout, @NonNull final View contentView,
      @NonNull final ProgressBar progressBar,
      @NonNull final CoordinatorLayout coordinatorLayout, @NonNull final TextView titleView,
      @NonNull final RecyclerView recyclerView, @NonNull final TextView subtitleView,
      @NonNull final Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.contentView = contentView;
    this.progressBar = progressBar;
    this.coordinatorLayout = coordinatorLayout;
    this.titleView = titleView;
    this.recyclerView = recyclerView;
    this.subtitleView = subtitleView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding bind(@NonNull final View root) {
    // id is assigned only on a break path, so when the throw runs it holds the first missing
    // view's id.
    int id;
    missingId: {
      final AppBarLayout appBarLayout = ViewBindings.findChildViewById(root, ViewIds.appBarLayout);
      if (appBarLayout == null) {
        id = ViewIds.appBarLayout;
        break missingId;
      }
      // contentView is kept as a plain View, so any view class under this id is accepted. The
      // other lookups cast to a specific class and throw ClassCastException on a mismatch.
      final View contentView = ViewBindings.findChildViewById(root, ViewIds.contentView);
      if (contentView == null) {
        id = ViewIds.contentView;
        break missingId;
      }
      final ProgressBar progressBar = ViewBindings.findChildViewById(root, ViewIds.progressBar);
      if (progressBar == null) {
        id = ViewIds.progressBar;
        break missingId;
      }
      // For example, if coordinatorLayout and toolbar are both missing, the search stops at
      // coordinatorLayout, and only its resource name appears in the message.
      final CoordinatorLayout coordinatorLayout =
          ViewBindings.findChildViewById(root, ViewIds.coordinatorLayout);
      if (coordinatorLayout == null) {
        id = ViewIds.coordinatorLayout;
        break missingId;
      }
      // titleView is taken from the view with id messageView, so a missing title is reported under
      // messageView.
      final TextView titleView = ViewBindings.findChildViewById(root, ViewIds.messageView);
      if (titleView == null) {
        id = ViewIds.messageView;
        break missingId;
      }
      final RecyclerView recyclerView = ViewBindings.findChildViewById(root, ViewIds.recyclerView);
      if (recyclerView == null) {
        id = ViewIds.recyclerView;
        break missingId;
      }
      final TextView subtitleView = ViewBindings.findChildViewById(root, ViewIds.subtitleView);
      if (subtitleView == null) {
        id = ViewIds.subtitleView;
        break missingId;
      }
      final Toolbar toolbar = ViewBindings.findChildViewById(root, ViewIds.toolbar);
      if (toolbar == null) {
        id = ViewIds.toolbar;
        break missingId;
      }
      // The FrameLayout cast comes after all eight lookups, so a root of the wrong class fails
      // with ClassCastException only when every child was found.
      return new MainBinding((FrameLayout) root, appBarLayout, contentView, progressBar,
          coordinatorLayout, titleView, recyclerView, subtitleView, toolbar);
    }
    // getResourceName turns the numeric id into its package-qualified resource name for the
    // message.
    throw new NullPointerException("Missing required view with ID: "
        .concat(root.getResources().getResourceName(id)));
  }
}
