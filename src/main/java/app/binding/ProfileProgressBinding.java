/*
 * Binds a ConstraintLayout detail layout, inflated from LayoutIds.layout_progress_detail_2, with
 * eight required children: a container, an icon, title and subtitle texts, a CircleImageView, a
 * badge image, a CircularProgressIndicator and a status text. inflate creates the layout and
 * passes its root to bind. bind resolves the children by ID in a fixed order and fills the final
 * fields. If any child is absent, it throws NullPointerException with the resource name of the
 * first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.res.LayoutIds;
import app.res.ViewIds;
import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileProgressBinding implements ViewBinding {

  public final ConstraintLayout root;

  public final LinearLayout container;

  public final ImageView icon;

  public final TextView titleText;

  /**
   * Declared as CircleImageView, so the view under the avatar ID must be of that type or a
   * subclass. The generic result of findChildViewById is cast at the assignment, and a different
   * view type fails there with ClassCastException.
   */
  public final CircleImageView avatar;

  public final ImageView badge;

  public final TextView subtitleText;

  public final CircularProgressIndicator progressIndicator;

  /**
   * Read from the status ID, which ImageTextBinding also uses for its own text view.
   */
  public final TextView statusText;

  public ProfileProgressBinding(
      ConstraintLayout root,
      LinearLayout container,
      ImageView icon,
      TextView titleText,
      CircleImageView avatar,
      ImageView badge,
      TextView subtitleText,
      CircularProgressIndicator progressIndicator,
      TextView statusText) {
    this.root = root;
    this.container = container;
    this.icon = icon;
    this.titleText = titleText;
    this.avatar = avatar;
    this.badge = badge;
    this.subtitleText = subtitleText;
    this.progressIndicator = progressIndicator;
    this.statusText = statusText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ProfileProgressBinding bind(View rootView) {
    int id;
    missingId: {
      // The eight checks run container, icon, title, avatar, badge, subtitle, indicator, status.
      // This order decides which name is reported when several are missing.
      id = ViewIds.progress_container;
      LinearLayout container;
      container = ViewBindings.findChildViewById(rootView, ViewIds.progress_container);
      if (container == null) {
        break missingId;
      }
      id = ViewIds.progress_icon;
      ImageView icon;
      icon = ViewBindings.findChildViewById(rootView, ViewIds.progress_icon);
      if (icon == null) {
        break missingId;
      }
      id = ViewIds.progress_title;
      TextView titleText;
      titleText = ViewBindings.findChildViewById(rootView, ViewIds.progress_title);
      if (titleText == null) {
        break missingId;
      }
      id = ViewIds.avatar;
      CircleImageView avatar;
      avatar = ViewBindings.findChildViewById(rootView, ViewIds.avatar);
      if (avatar == null) {
        break missingId;
      }
      id = ViewIds.badge;
      ImageView badge;
      badge = ViewBindings.findChildViewById(rootView, ViewIds.badge);
      if (badge == null) {
        break missingId;
      }
      id = ViewIds.progress_subtitle;
      TextView subtitleText;
      subtitleText = ViewBindings.findChildViewById(rootView, ViewIds.progress_subtitle);
      if (subtitleText == null) {
        break missingId;
      }
      id = ViewIds.progress_indicator;
      CircularProgressIndicator progressIndicator;
      progressIndicator = ViewBindings.findChildViewById(rootView, ViewIds.progress_indicator);
      if (progressIndicator == null) {
        break missingId;
      }
      id = ViewIds.status;
      TextView statusText;
      statusText = ViewBindings.findChildViewById(rootView, ViewIds.status);
      if (statusText == null) {
        break missingId;
      }
      return new ProfileProgressBinding((ConstraintLayout) rootView,
          container, icon, titleText, avatar, badge, subtitleText, progressIndicator,
          statusText);
    }

    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ProfileProgressBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root. The manual addView then
    // attaches it when asked, and in that case it needs a non-null parent.
    View root = inflater.inflate(LayoutIds.layout_progress_detail_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
