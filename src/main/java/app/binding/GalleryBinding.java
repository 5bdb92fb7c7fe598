/*
 * Gives typed access to four required child views of the gallery layout, rooted in a LinearLayout.
 * inflate supplies a null parent to inflateAndAttach, which inflates the layout and passes the
 * root to bind. bind resolves every child in field order and throws on the first one absent, so a
 * returned binding never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvalio.customview.CheckableImageView;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class GalleryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CheckableImageView checkableImageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  public GalleryBinding(@NonNull final LinearLayout rootView, @NonNull final ImageView imageView,
      @NonNull final CheckableImageView checkableImageView,
      @NonNull final RecyclerView recyclerView, @NonNull final TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.checkableImageView = checkableImageView;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryBinding inflate(@NonNull final LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build the root's layout params from, and
    // attachment is skipped.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static GalleryBinding inflateAndAttach(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing false here keeps the inflater from attaching, and the manual addView below does it
    // instead. That requires a non-null parent whenever attachToParent is true.
    final View root = inflater.inflate(LayoutIds.gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryBinding bind(@NonNull final View root) {
    int id;
    missingId: {
      final ImageView imageView = ViewBindings.findChildViewById(root, ViewIds.imageView);
      if (imageView == null) {
        id = ViewIds.imageView;
        break missingId;
      }
      // The result is cast to CheckableImageView on assignment. A view of another class under this
      // id throws ClassCastException rather than reaching the missing-view error.
      final CheckableImageView checkableImageView =
          ViewBindings.findChildViewById(root, ViewIds.checkableImageView);
      if (checkableImageView == null) {
        id = ViewIds.checkableImageView;
        break missingId;
      }
      final RecyclerView recyclerView = ViewBindings.findChildViewById(root, ViewIds.recyclerView);
      if (recyclerView == null) {
        id = ViewIds.recyclerView;
        break missingId;
      }
      // textView is taken from the view with id subtitleView.
      final TextView textView = ViewBindings.findChildViewById(root, ViewIds.subtitleView);
      if (textView == null) {
        id = ViewIds.subtitleView;
        break missingId;
      }
      return new GalleryBinding((LinearLayout) root, imageView, checkableImageView, recyclerView,
          textView);
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(root.getResources().getResourceName(id)));
  }
}
