/*
 * Wraps a FrameLayout root and the FragmentContainerView found under it; only bind is offered, so
 * the tree must be inflated elsewhere.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class FragmentHostBinding3 implements ViewBinding {
  public final FrameLayout rootView;

  public final FragmentContainerView fragmentContainer;

  public FragmentHostBinding3(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHostBinding3 bind(@NonNull View rootView) {
    int id = ViewIds.fragmentContainer;
    // With a single required child no labelled block is needed: a null result throws at once,
    // naming the id's resource.
    FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
    if (fragmentContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the root is not a FrameLayout.
    return new FragmentHostBinding3((FrameLayout) rootView, fragmentContainer);
  }
}
