/*
 * Gives typed access to eight required child views of a stats layout rooted in a LinearLayout:
 * text views plus two circular progress indicators. inflateAndAttach inflates the layout, adds it
 * to parent only when asked, and hands the root to bind. bind resolves all eight children in field
 * order before constructing, so a returned binding never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class StatsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView labelView1;

  @NonNull
  public final TextView valueView1;

  @NonNull
  public final CircularProgressIndicator progressIndicator1;

  @NonNull
  public final TextView labelView2;

  @NonNull
  public final CircularProgressIndicator progressIndicator2;

  @NonNull
  public final TextView valueView2;

  @NonNull
  public final TextView labelView3;

  @NonNull
  public final TextView valueView3;

  public StatsBinding(@NonNull final LinearLayout rootView,
      @NonNull final TextView labelView1, @NonNull final TextView valueView1,
      @NonNull final CircularProgressIndicator progressIndicator1,
      @NonNull final TextView labelView2,
      @NonNull final CircularProgressIndicator progressIndicator2,
      @NonNull final TextView valueView2, @NonNull final TextView labelView3,
      @NonNull final TextView valueView3) {
    this.rootView = rootView;
    this.labelView1 = labelView1;
    this.valueView1 = valueView1;
    this.progressIndicator1 = progressIndicator1;
    this.labelView2 = labelView2;
    this.progressIndicator2 = progressIndicator2;
    this.valueView2 = valueView2;
    this.labelView3 = labelView3;
    this.valueView3 = valueView3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsBinding inflateAndAttach(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent is passed for layout params only, and addView below does the attaching. parent must
    // therefore be non-null whenever attachToParent is true.
    final View root = inflater.inflate(LayoutIds.stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatsBinding bind(@NonNull final View root) {
    int id;
    // The search stops at the first child that is absent. With valueView1 and labelView3 both
    // missing, only valueView1 is reported, because the break skips every later lookup.
    missingId: {
      final TextView labelView1 = ViewBindings.findChildViewById(root, ViewIds.labelView1);
      if (labelView1 == null) {
        id = ViewIds.labelView1;
        break missingId;
      }
      final TextView valueView1 = ViewBindings.findChildViewById(root, ViewIds.valueView1);
      if (valueView1 == null) {
        id = ViewIds.valueView1;
        break missingId;
      }
      // The lookup result is cast to CircularProgressIndicator on assignment, so another view
      // class under this id throws ClassCastException rather than the missing-view error.
      final CircularProgressIndicator progressIndicator1 =
          ViewBindings.findChildViewById(root, ViewIds.progressIndicator1);
      if (progressIndicator1 == null) {
        id = ViewIds.progressIndicator1;
        break missingId;
      }
      final TextView labelView2 = ViewBindings.findChildViewById(root, ViewIds.labelView2);
      if (labelView2 == null) {
        id = ViewIds.labelView2;
        break missingId;
      }
      final CircularProgressIndicator progressIndicator2 =
          ViewBindings.findChildViewById(root, ViewIds.progressIndicator2);
      if (progressIndicator2 == null) {
        id = ViewIds.progressIndicator2;
        break missingId;
      }
      // valueView2 is read from the view with id messageView rather than from a numbered id like
      // the other value views, so its error names messageView.
      final TextView valueView2 = ViewBindings.findChildViewById(root, ViewIds.messageView);
      if (valueView2 == null) {
        id = ViewIds.messageView;
        break missingId;
      }
      final TextView labelView3 = ViewBindings.findChildViewById(root, ViewIds.labelView3);
      if (labelView3 == null) {
        id = ViewIds.labelView3;
        break missingId;
      }
      final TextView valueView3 = ViewBindings.findChildViewById(root, ViewIds.valueView3);
      if (valueView3 == null) {
        id = ViewIds.valueView3;
        break missingId;
      }
      // root is cast to LinearLayout only after all eight children are found, and a root of
      // another class throws ClassCastException.
      return new StatsBinding((LinearLayout) root, labelView1, valueView1, progressIndicator1,
          labelView2, progressIndicator2, valueView2, labelView3, valueView3);
    }
    // getResourceName turns the numeric id into its resource name, so the message identifies which
    // child was missing.
    throw new NullPointerException("Missing required view with ID: "
        .concat(root.getResources().getResourceName(id)));
  }
}
