/*
 * Binds a LinearLayout row inflated from LayoutIds.checkable_item_3 that carries a
 * CheckableImageView, a title, a subtitle, an inner container and a value text, all required. It
 * matches the checkable item binding except that it has no divider and reads its title from
 * row_title. inflate produces the root, and bind resolves the five children in order, throwing
 * with the first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvalio.customview.CheckableImageView;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class CheckableRowBinding implements ViewBinding {

  public final LinearLayout root;

  public final CheckableImageView checkIcon;

  public final TextView titleText;

  /**
   * Filled from the view with ID detail_text, so code looking for a subtitle-named ID will not
   * find one in this layout.
   */
  public final TextView subtitleText;

  public final LinearLayout container;

  public final TextView valueText;

  public CheckableRowBinding(
      LinearLayout root,
      CheckableImageView checkIcon,
      TextView titleText,
      TextView subtitleText,
      LinearLayout container,
      TextView valueText) {
    this.root = root;
    this.checkIcon = checkIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.container = container;
    this.valueText = valueText;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static CheckableRowBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.check_icon;
      CheckableImageView checkIcon;
      checkIcon = ViewBindings.findChildViewById(rootView, ViewIds.check_icon);
      if (checkIcon == null) {
        break missingId;
      }
      id = ViewIds.row_title;
      TextView titleText;
      titleText = ViewBindings.findChildViewById(rootView, ViewIds.row_title);
      if (titleText == null) {
        break missingId;
      }
      id = ViewIds.detail_text;
      TextView subtitleText;
      subtitleText = ViewBindings.findChildViewById(rootView, ViewIds.detail_text);
      if (subtitleText == null) {
        break missingId;
      }
      id = ViewIds.item_container;
      LinearLayout container;
      container = ViewBindings.findChildViewById(rootView, ViewIds.item_container);
      if (container == null) {
        break missingId;
      }
      id = ViewIds.value_text;
      TextView valueText;
      valueText = ViewBindings.findChildViewById(rootView, ViewIds.value_text);
      if (valueText == null) {
        break missingId;
      }
      return new CheckableRowBinding((LinearLayout) rootView,
          checkIcon, titleText, subtitleText, container, valueText);
    }

    // getResourceName turns the stored int back into its package:type/entry form, so a missing
    // value_text yields a name ending in id/value_text. It throws Resources.NotFoundException if
    // the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static CheckableRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Same sequence as the other inflate helpers: inflate detached, optionally add to the parent,
    // then bind the new root.
    View root = inflater.inflate(LayoutIds.checkable_item_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
