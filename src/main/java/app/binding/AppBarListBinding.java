/*
 * Holds typed references to the views of a layout whose root is a LinearLayout with an
 * AppBarLayout, a TextView, a RecyclerView and a Toolbar below it. The static bind method looks
 * each child up by id in a fixed order and stops at the first one that is absent. It builds the
 * binding only once all four are found. The constructor just stores what it is given.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import app.res.ViewIds;

public final class AppBarListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Filled from the view with id ViewIds.headerText, not from an id named title.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Toolbar toolbar;

  public AppBarListBinding(@NonNull final LinearLayout rootView,
      @NonNull final AppBarLayout appBar, @NonNull final TextView title,
      @NonNull final RecyclerView list, @NonNull final Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.title = title;
    this.list = list;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarListBinding bind(@NonNull final View rootView) {
    // id is reassigned before every lookup, so when the chain falls through to the throw it still
    // holds the id of the first view that was missing; if appBar and headerText exist but list
    // does not, the message names ViewIds.list.
    int id = ViewIds.appBar;
    final AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
    if (appBar != null) {
      id = ViewIds.headerText;
      final TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title != null) {
        id = ViewIds.list;
        final RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (list != null) {
          id = ViewIds.toolbar;
          final Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
          if (toolbar != null) {
            return new AppBarListBinding((LinearLayout) rootView, appBar, title, list, toolbar);
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
