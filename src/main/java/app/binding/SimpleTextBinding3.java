/*
 * Binds a FrameLayout layout holding a single message TextView. inflate builds the tree and passes
 * its root to bind. bind returns the binding, or throws naming message_text when it is absent
 * below the root.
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

public final class SimpleTextBinding3 implements ViewBinding {
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final TextView messageText;

  public SimpleTextBinding3(@NonNull FrameLayout rootFrame, @NonNull TextView messageText) {
    this.rootFrame = rootFrame;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootFrame;
  }

  @NonNull
  public static SimpleTextBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the FrameLayout itself, while a non-null
    // parent still supplies layout params.
    View root = inflater.inflate(LayoutIds.simple_text, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleTextBinding3 bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = ViewIds.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root of any other type.
      return new SimpleTextBinding3((FrameLayout) rootView, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
