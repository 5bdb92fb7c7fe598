/*
 * Binds a LinearLayout list layout made of a nested header layout, a RecyclerView and an
 * empty-state text. bind resolves the header root first and wraps it through HeaderBinding.bind,
 * then finds the list and the text. It throws naming the first id that is absent.
 * ProgressListBinding.bind calls this bind on its included list header.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class RecyclerListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final HeaderBinding headerLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView itemList;

  /**
   * Arguments come as headerLayout, itemList, emptyText, which is the lookup order, not the field
   * order.
   */
  public RecyclerListBinding(@NonNull LinearLayout rootLayout, @NonNull HeaderBinding headerLayout,
      @NonNull RecyclerView itemList, @NonNull TextView emptyText) {
    this.rootLayout = rootLayout;
    this.headerLayout = headerLayout;
    this.emptyText = emptyText;
    this.itemList = itemList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RecyclerListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = ViewIds.header_layout;
      // This view is kept only long enough to pass to HeaderBinding.bind; the field stores the
      // nested binding instead.
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      HeaderBinding binding_headerLayout = HeaderBinding.bind(headerLayout);

      id = ViewIds.item_list;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      // list_empty_text is a separate id from the progress_empty_text that ProgressListBinding
      // looks up for its own empty text.
      id = ViewIds.list_empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new RecyclerListBinding((LinearLayout) rootView, binding_headerLayout, itemList,
          emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
