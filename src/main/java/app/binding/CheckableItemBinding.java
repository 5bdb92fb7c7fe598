/*
 * Wraps a LinearLayout-rooted row with six required child views: a CheckableImageView, a title, a
 * divider, a detail text, an inner container and a value text. inflate creates the layout from
 * LayoutIds.checkable_item and hands its root to bind. bind resolves the children by ID in order,
 * stores them in final public fields and throws when any one is absent.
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

public final class CheckableItemBinding implements ViewBinding {

  public final LinearLayout root;

  public final CheckableImageView checkIcon;

  public final TextView titleText;

  public final View divider;

  public final TextView detailText;

  public final LinearLayout container;

  public final TextView valueText;

  public CheckableItemBinding(
      LinearLayout root,
      CheckableImageView checkIcon,
      TextView titleText,
      View divider,
      TextView detailText,
      LinearLayout container,
      TextView valueText) {
    this.root = root;
    this.checkIcon = checkIcon;
    this.titleText = titleText;
    this.divider = divider;
    this.detailText = detailText;
    this.container = container;
    this.valueText = valueText;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static CheckableItemBinding bind(View rootView) {
    int id;
    // The lookups run in the declared order, so when several views are missing only the first one,
    // counting from check_icon, is reported.
    missingId: {
      id = ViewIds.check_icon;
      CheckableImageView checkIcon;
      checkIcon = ViewBindings.findChildViewById(rootView, ViewIds.check_icon);
      if (checkIcon == null) {
        break missingId;
      }
      id = ViewIds.item_title;
      TextView titleText;
      titleText = ViewBindings.findChildViewById(rootView, ViewIds.item_title);
      if (titleText == null) {
        break missingId;
      }
      id = ViewIds.item_divider;
      View divider;
      divider = ViewBindings.findChildViewById(rootView, ViewIds.item_divider);
      if (divider == null) {
        break missingId;
      }
      id = ViewIds.detail_text;
      TextView detailText;
      detailText = ViewBindings.findChildViewById(rootView, ViewIds.detail_text);
      if (detailText == null) {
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
      // The cast requires the layout root itself to be a LinearLayout; any other root type fails
      // here with a ClassCastException even after all children were found.
      return new CheckableItemBinding((LinearLayout) rootView,
          checkIcon, titleText, divider, detailText, container, valueText);
    }

    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static CheckableItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the new layout root rather than
    // the parent, which is what bind needs, and attaching is then done by hand. When
    // attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(LayoutIds.checkable_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
