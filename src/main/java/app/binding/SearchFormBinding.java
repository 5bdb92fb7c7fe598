/*
 * Binds fourteen children of a ConstraintLayout search screen: app bar, image, result list, a
 * relative panel, two rows, a progress bar, a text input, two labels, a button, two image buttons
 * and a toolbar. Only bind is offered, so the caller inflates the layout and passes its root. bind
 * searches the root's descendants for each id in a fixed order and stops at the first one missing,
 * reporting it by resource name in a NullPointerException. Every field of a returned binding is
 * therefore set, and the constructor takes the views in the same order as the lookups.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import com.google.android.material.appbar.AppBarLayout;

public final class SearchFormBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppBarLayout appBar;

  public final ImageView image;

  public final RecyclerView list;

  public final RelativeLayout panel;

  public final LinearLayout row;

  public final ProgressBar progress;

  public final EditText input;

  public final LinearLayout row2;

  public final TextView label;

  public final TextView label2;

  public final Button button;

  public final ImageButton iconButton;

  public final Toolbar toolbar;

  public final ImageButton iconButton2;

  /**
   * Stores the views without checks; bind is the path that ensures none is null, so code calling
   * this directly must supply all fourteen itself.
   */
  public SearchFormBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView image, @NonNull RecyclerView list, @NonNull RelativeLayout panel,
      @NonNull LinearLayout row, @NonNull ProgressBar progress, @NonNull EditText input,
      @NonNull LinearLayout row2, @NonNull TextView label, @NonNull TextView label2,
      @NonNull Button button, @NonNull ImageButton iconButton, @NonNull Toolbar toolbar,
      @NonNull ImageButton iconButton2) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.image = image;
    this.list = list;
    this.panel = panel;
    this.row = row;
    this.progress = progress;
    this.input = input;
    this.row2 = row2;
    this.label = label;
    this.label2 = label2;
    this.button = button;
    this.iconButton = iconButton;
    this.toolbar = toolbar;
    this.iconButton2 = iconButton2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFormBinding bind(@NonNull View rootView) {
    // Leaving the block keeps the id of the first view that was not found.
    int id;
    // id is overwritten before every lookup, so when a break leaves the block it still names the
    // lookup that failed.
    missingId: {
      id = ViewIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.imageView;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.resultList;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ViewIds.panel;
      RelativeLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = ViewIds.firstRow;
      LinearLayout row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      // The progress bar is found by ViewIds.loadingBar, while ListProgressBinding and
      // ListToolbarBinding use ViewIds.progressBar.
      id = ViewIds.loadingBar;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The EditText is required like every other view here, so a layout without
      // ViewIds.inputField fails at this step.
      id = ViewIds.inputField;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = ViewIds.secondRow;
      LinearLayout row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = ViewIds.labelText;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = ViewIds.secondLabelText;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = ViewIds.actionButton;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.iconButton;
      ImageButton iconButton = ViewBindings.findChildViewById(rootView, id);
      if (iconButton == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.secondIconButton;
      ImageButton iconButton2 = ViewBindings.findChildViewById(rootView, id);
      if (iconButton2 == null) {
        break missingId;
      }

      // Example: if the first twelve lookups succeed and the toolbar is missing, id is
      // ViewIds.toolbar, secondIconButton is never searched and no binding is created; the cast
      // also requires a ConstraintLayout root.
      return new SearchFormBinding((ConstraintLayout) rootView, appBar, image, list, panel, row,
          progress, input, row2, label, label2, button, iconButton, toolbar, iconButton2);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
