/*
 * Binds a FrameLayout root to its one FragmentContainerView, found by ViewIds.fragmentContainer.
 * There is no inflate method, so callers pass an already inflated view to bind.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class FragmentFrameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  public FragmentFrameBinding(@NonNull final FrameLayout rootView,
      @NonNull final FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFrameBinding bind(@NonNull final View rootView) {
    final int id = ViewIds.fragmentContainer;
    // findChildViewById searches the views below rootView, so the container must sit under the
    // root rather than be the root itself.
    final FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
    if (fragmentContainer == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }
    else{
      // A root that is not a FrameLayout throws ClassCastException here.
      return new FragmentFrameBinding((FrameLayout) rootView, fragmentContainer);
    }
  }
}
