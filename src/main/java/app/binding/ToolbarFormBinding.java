/*
 * Binds a RelativeLayout form screen with ten required children: an AppBarLayout and Toolbar, a
 * divider, primary and secondary buttons, an icon view, and a switch row made of a SwitchCompat,
 * its container and two texts. bind resolves them in a fixed order and builds the holder only when
 * all are found. The first missing ID is turned into a resource name and thrown in a
 * NullPointerException. It reads the same IDs as SettingsToolbarBinding plus icon and
 * secondary_button, so any root that passes this bind also has every view SettingsToolbarBinding
 * looks up.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import com.google.android.material.appbar.AppBarLayout;

public final class ToolbarFormBinding implements ViewBinding {

  public final RelativeLayout root;

  public final AppBarLayout appBar;

  public final View divider;

  /**
   * Filled from the action_button ID, while secondary_button feeds secondaryButton.
   */
  public final Button primaryButton;

  public final ImageView iconView;

  public final SwitchCompat toggle;

  public final RelativeLayout container;

  public final TextView titleText;

  public final TextView subtitleText;

  public final Button secondaryButton;

  public final Toolbar toolbar;

  public ToolbarFormBinding(
      RelativeLayout root,
      AppBarLayout appBar,
      View divider,
      Button primaryButton,
      ImageView iconView,
      SwitchCompat toggle,
      RelativeLayout container,
      TextView titleText,
      TextView subtitleText,
      Button secondaryButton,
      Toolbar toolbar) {
    this.root = root;
    this.appBar = appBar;
    this.divider = divider;
    this.primaryButton = primaryButton;
    this.iconView = iconView;
    this.toggle = toggle;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.secondaryButton = secondaryButton;
    this.toolbar = toolbar;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  public static ToolbarFormBinding bind(View rootView) {
    int id;
    // Worked case: a layout that has every view except secondary_button passes the first eight
    // checks. id then holds secondary_button when the break fires, so the message names it, and
    // the toolbar lookup after it never runs.
    missingId: {
      id = ViewIds.app_bar;
      AppBarLayout appBar;
      appBar = ViewBindings.findChildViewById(rootView, ViewIds.app_bar);
      if (appBar == null) {
        break missingId;
      }
      id = ViewIds.divider;
      View divider;
      divider = ViewBindings.findChildViewById(rootView, ViewIds.divider);
      if (divider == null) {
        break missingId;
      }
      id = ViewIds.action_button;
      Button button;
      button = ViewBindings.findChildViewById(rootView, ViewIds.action_button);
      if (button == null) {
        break missingId;
      }
      // icon sits between action_button and toggle in the lookup order, so inserting or moving
      // lookups changes which missing ID is reported first.
      id = ViewIds.icon;
      ImageView iconView;
      iconView = ViewBindings.findChildViewById(rootView, ViewIds.icon);
      if (iconView == null) {
        break missingId;
      }
      id = ViewIds.toggle;
      SwitchCompat toggle;
      toggle = ViewBindings.findChildViewById(rootView, ViewIds.toggle);
      if (toggle == null) {
        break missingId;
      }
      id = ViewIds.switch_container;
      RelativeLayout container;
      container = ViewBindings.findChildViewById(rootView, ViewIds.switch_container);
      if (container == null) {
        break missingId;
      }
      id = ViewIds.switch_title;
      TextView titleText;
      titleText = ViewBindings.findChildViewById(rootView, ViewIds.switch_title);
      if (titleText == null) {
        break missingId;
      }
      id = ViewIds.switch_subtitle;
      TextView subtitleText;
      subtitleText = ViewBindings.findChildViewById(rootView, ViewIds.switch_subtitle);
      if (subtitleText == null) {
        break missingId;
      }
      id = ViewIds.secondary_button;
      Button secondaryButton;
      secondaryButton = ViewBindings.findChildViewById(rootView, ViewIds.secondary_button);
      if (secondaryButton == null) {
        break missingId;
      }
      id = ViewIds.toolbar;
      Toolbar toolbar;
      toolbar = ViewBindings.findChildViewById(rootView, ViewIds.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      // Arguments follow the constructor's parameter order, which matches the lookup order, and
      // the local named button becomes primaryButton.
      return new ToolbarFormBinding((RelativeLayout) rootView,
          appBar, divider, button, iconView, toggle, container, titleText, subtitleText,
          secondaryButton, toolbar);
    }

    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
