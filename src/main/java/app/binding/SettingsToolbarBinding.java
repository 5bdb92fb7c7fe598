/*
 * Binds a RelativeLayout settings screen that holds an AppBarLayout, a Toolbar, a divider, an
 * action button and a switch row made of a SwitchCompat, its RelativeLayout container and two
 * texts. bind looks up the eight children in a fixed order and builds the holder only when all
 * exist. Otherwise it throws naming the first missing ID. No inflate helper is present, so the
 * root comes from the caller.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import com.google.android.material.appbar.AppBarLayout;

public final class SettingsToolbarBinding implements ViewBinding {

  public final RelativeLayout root;

  public final AppBarLayout appBar;

  public final View divider;

  public final Button actionButton;

  public final SwitchCompat toggle;

  /**
   * The RelativeLayout found under switch_container, which is separate from the root even though
   * both share the type.
   */
  public final RelativeLayout container;

  public final TextView titleText;

  public final TextView subtitleText;

  public final Toolbar toolbar;

  public SettingsToolbarBinding(
      RelativeLayout root,
      AppBarLayout appBar,
      View divider,
      Button actionButton,
      SwitchCompat toggle,
      RelativeLayout container,
      TextView titleText,
      TextView subtitleText,
      Toolbar toolbar) {
    this.root = root;
    this.appBar = appBar;
    this.divider = divider;
    this.actionButton = actionButton;
    this.toggle = toggle;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  public static SettingsToolbarBinding bind(View rootView) {
    int id;
    missingId: {
      // The lookup order, app bar first and toolbar last, decides which ID is reported when
      // several are missing. For example, a layout lacking both divider and toolbar reports
      // divider.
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
      id = ViewIds.toolbar;
      Toolbar toolbar;
      toolbar = ViewBindings.findChildViewById(rootView, ViewIds.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      // The root cast requires a RelativeLayout root, and the local named button fills the
      // actionButton field.
      return new SettingsToolbarBinding((RelativeLayout) rootView,
          appBar, divider, button, toggle, container, titleText, subtitleText, toolbar);
    }

    // getResourceName can itself throw Resources.NotFoundException when the int is not a known
    // resource, and that exception then replaces the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
