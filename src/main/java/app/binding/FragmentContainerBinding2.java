/*
 * Binds a FrameLayout layout that holds one FragmentContainerView. The no-parent inflate forwards
 * to the full form, which inflates the layout, attaches it if asked, and passes the root to bind.
 * bind requires the container id below the root and throws naming it when absent.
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

import app.res.LayoutIds;
import app.res.ViewIds;

public final class FragmentContainerBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  public FragmentContainerBinding2(@NonNull FrameLayout rootFrame,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootFrame = rootFrame;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootFrame;
  }

  @NonNull
  public static FragmentContainerBinding2 inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContainerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the FrameLayout root. The following addView
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContainerBinding2 bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = ViewIds.fragment_container;
      // The search covers only the root's children and their subtrees, never the root itself. A
      // root that carried the fragment_container id would therefore not satisfy this lookup.
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new FragmentContainerBinding2((FrameLayout) rootView, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
