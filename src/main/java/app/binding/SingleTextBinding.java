/*
 * Gives typed access to the one text view of the single-text layout, rooted in a FrameLayout.
 * inflate builds the layout, adds it to parent only when asked, and passes the root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class SingleTextBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView textView;

  public SingleTextBinding(@NonNull final FrameLayout rootView,
      @NonNull final TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleTextBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent is otherwise used only for layout params, but attachToParent true needs a non-null
    // parent, since addView is called on it.
    final View root = inflater.inflate(LayoutIds.singleText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleTextBinding bind(@NonNull final View root) {
    int id;
    missingId: {
      // textView is read from the view with id messageView, so a missing text view is reported
      // under that id.
      final TextView textView = ViewBindings.findChildViewById(root, ViewIds.messageView);
      if (textView == null) {
        id = ViewIds.messageView;
        break missingId;
      }
      return new SingleTextBinding((FrameLayout) root, textView);
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(root.getResources().getResourceName(id)));
  }
}
