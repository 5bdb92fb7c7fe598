/*
 * Binds a FrameLayout layout holding a title text, a RecyclerView and a subtitle text. inflate
 * builds the tree from LayoutIds.frameRecycler and forwards it to bind, which looks up the
 * children in order and throws on the first one absent. The title field is filled from
 * ViewIds.messageText and subtitle from ViewIds.titleText, so code reading these fields gets the
 * views carrying those ids.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class FrameRecyclerBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final TextView title;

  public final RecyclerView list;

  public final TextView subtitle;

  public FrameRecyclerBinding(@NonNull FrameLayout rootView, @NonNull TextView title,
      @NonNull RecyclerView list, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.title = title;
    this.list = list;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is attached below when asked, which needs
    // a non-null parent.
    View root = inflater.inflate(LayoutIds.frameRecycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameRecyclerBinding bind(@NonNull View rootView) {
    // Leaving the block keeps the id of the first view that was not found.
    int id;
    missingId: {
      id = ViewIds.messageText;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.itemList;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new FrameRecyclerBinding((FrameLayout) rootView, title, list, subtitle);
    }
    // Example: if messageText and itemList exist but titleText does not, id is ViewIds.titleText
    // and the message reports that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
