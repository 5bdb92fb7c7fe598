/*
 * Binds a ConstraintLayout screen with an app bar, divider, progress bar, RecyclerView, title text
 * and toolbar. There is no inflate method: callers inflate the layout themselves and pass its root
 * to bind. bind looks up the six children in a fixed order and keeps the current id in a variable
 * that the labelled block and the throw after it share. It returns only when all six are present.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import com.google.android.material.appbar.AppBarLayout;

public final class ListProgressBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppBarLayout appBar;

  public final View divider;

  public final ProgressBar progress;

  public final RecyclerView list;

  public final TextView title;

  public final Toolbar toolbar;

  public ListProgressBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull View divider, @NonNull ProgressBar progress, @NonNull RecyclerView list,
      @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.divider = divider;
    this.progress = progress;
    this.list = list;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListProgressBinding bind(@NonNull View rootView) {
    // Leaving the block keeps the id of the first view that was not found.
    int id;
    // Each break leaves id at the lookup that failed; the return inside the block is the only way
    // to skip the throw below.
    missingId: {
      id = ViewIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.progressBar;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ViewIds.contentList;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ListProgressBinding((ConstraintLayout) rootView, appBar, divider, progress, list,
          title, toolbar);
    }
    // Example: appBar, divider and progressBar are found but contentList is absent, so the error
    // names ViewIds.contentList's resource and title and toolbar are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
