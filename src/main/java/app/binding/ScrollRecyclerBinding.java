/*
 * Binds a RelativeLayout screen with two nested bindings plus an AppBarLayout, a NestedScrollView,
 * a RecyclerView, a TextView and a Toolbar. bind finds each view in turn. For the navBar and
 * searchBar ids it does not keep the raw view; it passes it to TitleSubtitleBinding.bind and
 * SimpleTextBinding2.bind and stores the bindings they return. Any failed direct lookup ends in a
 * NullPointerException naming that id.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import app.res.ViewIds;

public final class ScrollRecyclerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * A nested binding built from the view with id ViewIds.navBar, not a view itself.
   */
  @NonNull
  public final TitleSubtitleBinding navBar;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final SimpleTextBinding2 searchBar;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Looked up with ViewIds.recyclerView.
   */
  @NonNull
  public final RecyclerView list;

  /**
   * Looked up with ViewIds.scrollTitle.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  public ScrollRecyclerBinding(@NonNull final RelativeLayout rootView,
      @NonNull final TitleSubtitleBinding navBar, @NonNull final AppBarLayout appBar,
      @NonNull final SimpleTextBinding2 searchBar, @NonNull final NestedScrollView scrollView,
      @NonNull final RecyclerView list, @NonNull final TextView title,
      @NonNull final Toolbar toolbar) {
    this.rootView = rootView;
    this.navBar = navBar;
    this.appBar = appBar;
    this.searchBar = searchBar;
    this.scrollView = scrollView;
    this.list = list;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollRecyclerBinding bind(@NonNull final View rootView) {
    int id = ViewIds.navBar;
    final View navBarView = ViewBindings.findChildViewById(rootView, id);
    if (navBarView != null) {
      // The nested bind runs before the remaining lookups, so anything it throws surfaces before
      // appBar is searched; only this method's own null checks set the id used in the final
      // message.
      final TitleSubtitleBinding navBar = TitleSubtitleBinding.bind(navBarView);
      id = ViewIds.appBar;
      final AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar != null) {
        id = ViewIds.searchBar;
        final View searchBarView = ViewBindings.findChildViewById(rootView, id);
        if (searchBarView != null) {
          // Same pattern as navBar: the found view is passed to SimpleTextBinding2.bind, and only
          // the binding it returns is stored.
          final SimpleTextBinding2 searchBar = SimpleTextBinding2.bind(searchBarView);
          id = ViewIds.scrollView;
          final NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
          if (scrollView != null) {
            id = ViewIds.recyclerView;
            final RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (list != null) {
              id = ViewIds.scrollTitle;
              final TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
              if (title != null) {
                id = ViewIds.toolbar;
                final Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                if (toolbar != null) {
                  return new ScrollRecyclerBinding((RelativeLayout) rootView, navBar, appBar, searchBar, scrollView, list, title, toolbar);
                }
              }
            }
          }
        }
      }
    }
    // With navBar, appBar and searchBar found but no scroll view, id is ViewIds.scrollView here.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
