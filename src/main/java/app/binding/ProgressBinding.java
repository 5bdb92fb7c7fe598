/*
 * Wraps a LinearLayout holding one ProgressBar. inflate builds it from LayoutIds.progress and
 * calls bind, which finds the bar by ViewIds.progress and returns the binding or throws if the bar
 * is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;
import app.res.LayoutIds;

public final class ProgressBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressBar progress;

  public ProgressBinding(@NonNull final LinearLayout rootView,
      @NonNull final ProgressBar progress) {
    this.rootView = rootView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated unattached so that the returned view is the LinearLayout; addView does the
    // attaching when asked.
    final View root = inflater.inflate(LayoutIds.progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBinding bind(@NonNull final View rootView) {
    // ViewIds.progress is also the id MainNavBinding and ProgressListBinding2 look up for their
    // bars.
    final int id = ViewIds.progress;
    final ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
    if (progress == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }
    else{
      // The root must be a LinearLayout; the cast fails otherwise.
      return new ProgressBinding((LinearLayout) rootView, progress);
    }
  }
}
