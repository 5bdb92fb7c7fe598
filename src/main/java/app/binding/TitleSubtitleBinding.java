/*
 * Holds the header_title and header_subtitle text views of a RelativeLayout header. bind requires
 * both, checks the title first, and throws naming the first absent ID.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class TitleSubtitleBinding implements ViewBinding {

  public final RelativeLayout root;

  public final TextView titleText;

  public final TextView subtitleText;

  public TitleSubtitleBinding(
      RelativeLayout root,
      TextView titleText,
      TextView subtitleText) {
    this.root = root;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  public static TitleSubtitleBinding bind(View rootView) {
    int id;
    // If both texts are missing, only header_title is reported, because the break fires on the
    // first null.
    missingId: {
      id = ViewIds.header_title;
      TextView titleText;
      titleText = ViewBindings.findChildViewById(rootView, ViewIds.header_title);
      if (titleText == null) {
        break missingId;
      }
      id = ViewIds.header_subtitle;
      TextView subtitleText;
      subtitleText = ViewBindings.findChildViewById(rootView, ViewIds.header_subtitle);
      if (subtitleText == null) {
        break missingId;
      }
      // rootView must be the RelativeLayout itself, not a parent of it, for this cast to succeed.
      return new TitleSubtitleBinding((RelativeLayout) rootView,
          titleText, subtitleText);
    }

    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
