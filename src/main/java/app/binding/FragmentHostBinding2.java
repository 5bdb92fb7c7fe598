/*
 * Binds a FrameLayout root and its FragmentContainerView, and can also inflate that layout from
 * LayoutIds.fragmentHost. inflate is a shortcut for inflateInto with no parent. inflateInto
 * creates the view detached, adds it to the parent on request and then hands it to bind, which
 * checks for the container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;
import app.res.LayoutIds;

public final class FragmentHostBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  public FragmentHostBinding2(@NonNull final FrameLayout rootView,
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
  public static FragmentHostBinding2 inflate(@NonNull final LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, and nothing is
    // attached.
    return inflateInto(inflater, null, false);
  }

  @NonNull
  public static FragmentHostBinding2 inflateInto(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating detached keeps the returned view the FrameLayout itself; with attachment the
    // inflater would return parent, and bind would receive the wrong view.
    final View root = inflater.inflate(LayoutIds.fragmentHost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHostBinding2 bind(@NonNull final View rootView) {
    final int id = ViewIds.fragmentContainer;
    final FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
    if (fragmentContainer == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }
    else{
      return new FragmentHostBinding2((FrameLayout) rootView, fragmentContainer);
    }
  }
}
