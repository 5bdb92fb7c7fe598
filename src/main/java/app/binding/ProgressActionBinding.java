/*
 * Binds a ConstraintLayout layout, inflated from LayoutIds.dialog_progress, with two buttons, a
 * title, an icon, a ProgressBar and a caption text, all required. Both inflate overloads follow
 * the same path: the layout is inflated detached, optionally added to a parent, and passed to
 * bind. bind resolves the six children in order and throws naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ProgressActionBinding implements ViewBinding {

  public final ConstraintLayout root;

  public final Button actionButton;

  public final TextView titleText;

  public final ImageView icon;

  public final ProgressBar progressBar;

  public final Button secondaryButton;

  /**
   * Filled from the plain title ID, while titleText comes from dialog_title.
   */
  public final TextView captionText;

  public ProgressActionBinding(
      ConstraintLayout root,
      Button actionButton,
      TextView titleText,
      ImageView icon,
      ProgressBar progressBar,
      Button secondaryButton,
      TextView captionText) {
    this.root = root;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.icon = icon;
    this.progressBar = progressBar;
    this.secondaryButton = secondaryButton;
    this.captionText = captionText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ProgressActionBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.dialog_action_button;
      Button actionButton;
      actionButton = ViewBindings.findChildViewById(rootView, ViewIds.dialog_action_button);
      if (actionButton == null) {
        break missingId;
      }
      id = ViewIds.dialog_title;
      TextView titleText;
      titleText = ViewBindings.findChildViewById(rootView, ViewIds.dialog_title);
      if (titleText == null) {
        break missingId;
      }
      id = ViewIds.icon;
      ImageView icon;
      icon = ViewBindings.findChildViewById(rootView, ViewIds.icon);
      if (icon == null) {
        break missingId;
      }
      id = ViewIds.progress_bar;
      ProgressBar progressBar;
      progressBar = ViewBindings.findChildViewById(rootView, ViewIds.progress_bar);
      if (progressBar == null) {
        break missingId;
      }
      id = ViewIds.dialog_secondary_button;
      Button secondaryButton;
      secondaryButton = ViewBindings.findChildViewById(rootView, ViewIds.dialog_secondary_button);
      if (secondaryButton == null) {
        break missingId;
      }
      // captionText is found under ViewIds.title. Swapping this lookup with the dialog_title one
      // above would swap which text view each field controls.
      id = ViewIds.title;
      TextView captionText;
      captionText = ViewBindings.findChildViewById(rootView, ViewIds.title);
      if (captionText == null) {
        break missingId;
      }
      return new ProgressActionBinding((ConstraintLayout) rootView,
          actionButton, titleText, icon, progressBar, secondaryButton, captionText);
    }

    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * For a standalone layout: with a null parent and attachToParent false, the addView branch is
   * skipped, so the null parent is never dereferenced and the inflated root is returned
   * unattached.
   */
  public static ProgressActionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProgressActionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With a null parent the inflater has no parent to build layout params from, so the root's XML
    // layout params are not applied and callers that attach it later must supply their own.
    View root = inflater.inflate(LayoutIds.dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
