/*
 * Binds a LinearLayout screen holding a header, a RecyclerView, a title text, an inner container
 * and a footer text. bind finds the header view first and wraps it with
 * RelativeButtonBinding.bind. It then looks up the remaining children in order and throws with the
 * name of the first missing ID. The result keeps the nested header binding rather than the raw
 * header view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class RecyclerListBinding2 implements ViewBinding {

  public final LinearLayout root;

  /**
   * The nested binding for the included header. Reach the header's views through this object,
   * since the header View itself is not kept as a field.
   */
  public final RelativeButtonBinding header;

  public final RecyclerView recyclerView;

  public final TextView titleText;

  public final LinearLayout container;

  public final TextView footerText;

  public RecyclerListBinding2(
      LinearLayout root,
      RelativeButtonBinding header,
      RecyclerView recyclerView,
      TextView titleText,
      LinearLayout container,
      TextView footerText) {
    this.root = root;
    this.header = header;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.container = container;
    this.footerText = footerText;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static RecyclerListBinding2 bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.header;
      View header;
      header = ViewBindings.findChildViewById(rootView, ViewIds.header);
      if (header == null) {
        break missingId;
      }
      // The header is an included layout with its own binding.
      RelativeButtonBinding relativeButtonBinding;
      // This call runs before id moves on to recycler_view, so anything it throws propagates
      // directly rather than through the missing-ID message below.
      relativeButtonBinding = RelativeButtonBinding.bind(header);
      id = ViewIds.recycler_view;
      RecyclerView recyclerView;
      recyclerView = ViewBindings.findChildViewById(rootView, ViewIds.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }
      id = ViewIds.list_title;
      // Found under list_title and passed to the constructor as titleText.
      TextView textView;
      textView = ViewBindings.findChildViewById(rootView, ViewIds.list_title);
      if (textView == null) {
        break missingId;
      }
      id = ViewIds.list_container;
      LinearLayout container;
      container = ViewBindings.findChildViewById(rootView, ViewIds.list_container);
      if (container == null) {
        break missingId;
      }
      id = ViewIds.footer_text;
      TextView footerText;
      footerText = ViewBindings.findChildViewById(rootView, ViewIds.footer_text);
      if (footerText == null) {
        break missingId;
      }
      return new RecyclerListBinding2((LinearLayout) rootView,
          relativeButtonBinding, recyclerView, textView, container, footerText);
    }

    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
