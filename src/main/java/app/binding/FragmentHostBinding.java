/*
 * Holds the single required FragmentContainerView inside a ConstraintLayout root, found by bind
 * under fragment_container. There is no inflate helper, so the caller supplies a root that is
 * already inflated.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class FragmentHostBinding implements ViewBinding {

  public final ConstraintLayout root;

  public final FragmentContainerView fragmentContainer;

  public FragmentHostBinding(
      ConstraintLayout root,
      FragmentContainerView fragmentContainer) {
    this.root = root;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static FragmentHostBinding bind(View rootView) {
    int id;
    // With only one lookup, reaching the code after this block always means fragment_container was
    // absent, and the message names that ID.
    missingId: {
      id = ViewIds.fragment_container;
      FragmentContainerView fragmentContainer;
      fragmentContainer = ViewBindings.findChildViewById(rootView, ViewIds.fragment_container);
      if (fragmentContainer == null) {
        break missingId;
      }
      // rootView must itself be a ConstraintLayout for this cast to succeed.
      return new FragmentHostBinding((ConstraintLayout) rootView,
          fragmentContainer);
    }

    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
