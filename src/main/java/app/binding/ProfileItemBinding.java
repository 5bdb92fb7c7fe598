/*
 * Gives typed access to the avatar frame, name text and circular avatar image of a profile item
 * layout rooted in a LinearLayout. inflate builds the layout, optionally adds it to parent, and
 * passes the root to bind, which resolves all three children before constructing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ProfileItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout avatarFrame;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final CircleImageView avatarView;

  public ProfileItemBinding(@NonNull final LinearLayout rootView,
      @NonNull final FrameLayout avatarFrame, @NonNull final TextView nameView,
      @NonNull final CircleImageView avatarView) {
    this.rootView = rootView;
    this.avatarFrame = avatarFrame;
    this.nameView = nameView;
    this.avatarView = avatarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater sees parent only for layout params, and attaching happens through addView
    // below. That call requires a non-null parent when attachToParent is true.
    final View root = inflater.inflate(LayoutIds.profileItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileItemBinding bind(@NonNull final View root) {
    int id;
    missingId: {
      // avatarFrame is read from the view with id firstContainer and nameView from messageView, so
      // errors for these fields name those ids.
      final FrameLayout avatarFrame = ViewBindings.findChildViewById(root, ViewIds.firstContainer);
      if (avatarFrame == null) {
        id = ViewIds.firstContainer;
        break missingId;
      }
      final TextView nameView = ViewBindings.findChildViewById(root, ViewIds.messageView);
      if (nameView == null) {
        id = ViewIds.messageView;
        break missingId;
      }
      // The result is cast to CircleImageView on assignment. A plain ImageView under this id
      // throws ClassCastException instead of the missing-view error.
      final CircleImageView avatarView = ViewBindings.findChildViewById(root, ViewIds.avatarView);
      if (avatarView == null) {
        id = ViewIds.avatarView;
        break missingId;
      }
      return new ProfileItemBinding((LinearLayout) root, avatarFrame, nameView, avatarView);
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(root.getResources().getResourceName(id)));
  }
}
