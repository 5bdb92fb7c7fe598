/*
 * Binds a FrameLayout root to two nested bindings, built from the views with the ids headerLayout
 * and footerLayout. bind finds each included view and passes it to ContentLayoutBinding.bind or
 * ScrollHeaderBinding.bind, so those bindings' own lookup rules apply to the subtrees.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class FrameTwoPanelBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ContentLayoutBinding header;

  public final ScrollHeaderBinding footer;

  public FrameTwoPanelBinding(@NonNull FrameLayout rootView, @NonNull ContentLayoutBinding header,
      @NonNull ScrollHeaderBinding footer) {
    this.rootView = rootView;
    this.header = header;
    this.footer = footer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameTwoPanelBinding bind(@NonNull View rootView) {
    // Leaving the block keeps the id of the first view that was not found.
    int id;
    missingId: {
      id = ViewIds.headerLayout;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header's binding is built before the footer is looked up, so anything thrown here
      // surfaces before a missing footer would be reported.
      ContentLayoutBinding binding_header = ContentLayoutBinding.bind(header);

      id = ViewIds.footerLayout;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      ScrollHeaderBinding binding_footer = ScrollHeaderBinding.bind(footer);

      // Throws ClassCastException unless the root is a FrameLayout.
      return new FrameTwoPanelBinding((FrameLayout) rootView, binding_header, binding_footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
