/*
 * Wraps a layout whose root is itself a LinearLayout; content and rootView are the same object, so
 * no child lookup is done. inflate builds the tree from LayoutIds.singleLinear and passes it to
 * bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;

public final class SingleLinearBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  public SingleLinearBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.singleLinear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleLinearBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException with the message rootView for a null
    // argument, before the casts run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // content is the root cast again; a root that is not a LinearLayout throws ClassCastException
    // here.
    LinearLayout content = (LinearLayout) rootView;

    return new SingleLinearBinding((LinearLayout) rootView, content);
  }
}
