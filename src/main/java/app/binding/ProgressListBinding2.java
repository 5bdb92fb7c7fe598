/*
 * Binds a RelativeLayout screen with a LinearLayout, a RelativeLayout, a TextView, a ProgressBar
 * and a RecyclerView below it. The only entry point is bind, which takes an already inflated view
 * and checks the five ids one by one. It builds the binding only after all of them are found. A
 * missing view stops the chain, and its id is named in the exception.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class ProgressListBinding2 implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout header;

  /**
   * Filled from ViewIds.messageContainer.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView message;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView list;

  public ProgressListBinding2(@NonNull final RelativeLayout rootView,
      @NonNull final LinearLayout header, @NonNull final RelativeLayout container,
      @NonNull final TextView message, @NonNull final ProgressBar progress,
      @NonNull final RecyclerView list) {
    this.rootView = rootView;
    this.header = header;
    this.container = container;
    this.message = message;
    this.progress = progress;
    this.list = list;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressListBinding2 bind(@NonNull final View rootView) {
    // Search order is header, messageContainer, message, progress, list; with header and
    // messageContainer present but message absent, the exception names ViewIds.message.
    int id = ViewIds.header;
    final LinearLayout header = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
    if (header != null) {
      id = ViewIds.messageContainer;
      final RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (container != null) {
        id = ViewIds.message;
        final TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (message != null) {
          id = ViewIds.progress;
          final ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
          if (progress != null) {
            id = ViewIds.list;
            final RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (list != null) {
              // The root is cast to RelativeLayout only here, after all five children are known to
              // exist.
              return new ProgressListBinding2((RelativeLayout) rootView, header, container, message, progress, list);
            }
          }
        }
      }
    }
    // getResourceName maps the saved id to the name shown in the message.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
