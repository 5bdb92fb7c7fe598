/*
 * Binds four child views of a ConstraintLayout row into final fields: a checkable icon, a divider
 * and two text views. inflate builds the tree from LayoutIds.checkableItem and passes it to bind,
 * which searches the root's descendants in the order icon, divider, title, subtitle. The first
 * lookup that returns null ends the search, and bind throws a NullPointerException naming that
 * view's resource, so it never returns a partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.evvalio.view.CheckableImageView;

public final class CheckableItemBinding2 implements ViewBinding {
  public final ConstraintLayout rootView;

  public final CheckableImageView icon;

  public final View divider;

  public final TextView title;

  public final TextView subtitle;

  public CheckableItemBinding2(@NonNull ConstraintLayout rootView,
      @NonNull CheckableImageView icon, @NonNull View divider, @NonNull TextView title,
      @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.divider = divider;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckableItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while false keeps the root detached; with attachToParent
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(LayoutIds.checkableItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckableItemBinding2 bind(@NonNull View rootView) {
    // Leaving the block keeps the id of the first view that was not found.
    int id;
    missingId: {
      id = ViewIds.checkableIcon;
      CheckableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.itemDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.itemTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.itemSubtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new CheckableItemBinding2((ConstraintLayout) rootView, icon, divider, title, subtitle);
    }
    // Example: icon and divider are found but title is missing, so id still holds
    // ViewIds.itemTitle and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
