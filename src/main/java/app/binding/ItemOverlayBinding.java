/*
 * Inflates or wraps an overlay item rooted at a ConstraintLayout and exposes its icon, progress
 * frame and text. inflate builds the tree and defers to bind, which finds the three children by
 * id. If any child is absent, bind throws a NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvalio.R;

public final class ItemOverlayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the child with id image_user.
   */
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final FrameLayout progressOverlay;

  /**
   * Filled from the child with id overlay_text, not from an id matching the field name.
   */
  @NonNull
  public final TextView textview3;

  public ItemOverlayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView,
      @NonNull FrameLayout progressOverlay, @NonNull TextView textview3) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.progressOverlay = progressOverlay;
    this.textview3 = textview3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while still letting parent supply layout
    // params. addView attaches only when asked, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.item_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOverlayBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.image_user;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }
      id = R.id.progress_overlay;
      FrameLayout progressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (progressOverlay == null) {
        break missingId;
      }
      id = R.id.overlay_text;
      TextView textview3 = ViewBindings.findChildViewById(rootView, id);
      if (textview3 == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after the three lookups, so a wrong root type passes them
      // and then fails here with ClassCastException.
      return new ItemOverlayBinding((ConstraintLayout) rootView, iconView, progressOverlay,
          textview3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
