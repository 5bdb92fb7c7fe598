/*
 * Gives typed access to the app bar, pager, tab strip and toolbar of a layout rooted in a
 * ConstraintLayout. Only bind is offered, and it resolves all four children before constructing,
 * so none of the fields is null.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import app.res.ViewIds;

public final class TabsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  public TabsBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppBarLayout appBarLayout, @NonNull final ViewPager2 viewPager,
      @NonNull final TabLayout tabLayout, @NonNull final Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabsBinding bind(@NonNull final View root) {
    int id;
    // Lookups run in field order, and the first null breaks out to the throw. With tabLayout and
    // toolbar both missing, only tabLayout's resource name appears in the message.
    missingId: {
      final AppBarLayout appBarLayout = ViewBindings.findChildViewById(root, ViewIds.appBarLayout);
      if (appBarLayout == null) {
        id = ViewIds.appBarLayout;
        break missingId;
      }
      // Each result is cast to the declared class on assignment, so a view of another class under
      // the id throws ClassCastException rather than being reported as missing.
      final ViewPager2 viewPager = ViewBindings.findChildViewById(root, ViewIds.viewPager);
      if (viewPager == null) {
        id = ViewIds.viewPager;
        break missingId;
      }
      final TabLayout tabLayout = ViewBindings.findChildViewById(root, ViewIds.tabLayout);
      if (tabLayout == null) {
        id = ViewIds.tabLayout;
        break missingId;
      }
      final Toolbar toolbar = ViewBindings.findChildViewById(root, ViewIds.toolbar);
      if (toolbar == null) {
        id = ViewIds.toolbar;
        break missingId;
      }
      // The ConstraintLayout cast runs only after all four lookups succeed.
      return new TabsBinding((ConstraintLayout) root, appBarLayout, viewPager, tabLayout, toolbar);
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(root.getResources().getResourceName(id)));
  }
}
