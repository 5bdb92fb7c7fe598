/*
 * Binds a FrameLayout loading layout: an inner LinearLayout, a circular progress indicator and a
 * text label. inflate builds it from LayoutIds.loading and passes the root to bind, which finds
 * the three views in order and throws a NullPointerException naming the first one absent. Each
 * view is searched from the root, so the indicator and label are found at any depth under it,
 * whether or not they sit inside the inner layout.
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

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class LoadingBinding2 implements ViewBinding {
  public final FrameLayout rootView;

  public final LinearLayout layout;

  public final CircularProgressIndicator indicator;

  public final TextView label;

  public LoadingBinding2(@NonNull FrameLayout rootView, @NonNull LinearLayout layout,
      @NonNull CircularProgressIndicator indicator, @NonNull TextView label) {
    this.rootView = rootView;
    this.layout = layout;
    this.indicator = indicator;
    this.label = label;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params; the root is attached below only if asked, which
    // then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingBinding2 bind(@NonNull View rootView) {
    // Leaving the block keeps the id of the first view that was not found.
    int id;
    missingId: {
      id = ViewIds.loadingLayout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = ViewIds.progressIndicator;
      CircularProgressIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = ViewIds.loadingText;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new LoadingBinding2((FrameLayout) rootView, layout, indicator, label);
    }
    // Example: layout is present but indicator is missing, so id is ViewIds.progressIndicator and
    // the label lookup is skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
