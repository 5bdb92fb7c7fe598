/*
 * Collects typed references to the children of an already inflated screen rooted at a FrameLayout:
 * app bar, divider, toolbar, panels, image views, text labels, buttons, a progress bar and a
 * scroll view. bind looks each child up by id in a fixed order and passes them to the constructor,
 * or throws a NullPointerException with the name of the first id it could not find. There is no
 * inflate method, so callers inflate the layout themselves and pass its root. Several fields take
 * their view from ids with other names, so bind is the map between field and id.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import app.R;

public final class ToolbarScreenBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Typed as plain View, so no cast can fail for this id whatever widget class carries it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout headerSlot;

  @NonNull
  public final ImageView imageview1;

  @NonNull
  public final LinearLayout titleRow;

  @NonNull
  public final TextView titleView;

  /**
   * Filled from the child with id subtitle_view, not from an id matching this field name.
   */
  @NonNull
  public final TextView textview3;

  /**
   * Filled from the child with id image_user, found under this binding's root only.
   */
  @NonNull
  public final ImageView imageUser;

  @NonNull
  public final RelativeLayout userInfoPanel;

  @NonNull
  public final TextView userNameLabel;

  @NonNull
  public final TextView userDateLabel;

  @NonNull
  public final ProgressBar progressbar1;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final RelativeLayout switchPanel;

  @NonNull
  public final TextView textviewFall;

  @NonNull
  public final TextView textviewFall2;

  /**
   * button1, toolButton and button23 are all Buttons; if the layout changes one to another widget
   * class, the typed assignment in bind throws ClassCastException rather than returning null.
   */
  @NonNull
  public final Button button1;

  @NonNull
  public final Button toolButton;

  @NonNull
  public final Button button23;

  @NonNull
  public final TextView firstInfoLabel;

  @NonNull
  public final TextView secondInfoLabel;

  @NonNull
  public final TextView thirdInfoLabel;

  @NonNull
  public final ScrollView scrollview1;

  @NonNull
  public final TextView valueLabel;

  @NonNull
  public final TextView footerStatus;

  /**
   * Filled from the child with id toolbar; code looking for a field named toolbar will find this
   * view under actionBar instead.
   */
  @NonNull
  public final Toolbar actionBar;

  @NonNull
  public final RelativeLayout footerPanel;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView footerSubtext;

  public ToolbarScreenBinding2(@NonNull FrameLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull View divider, @NonNull LinearLayout headerSlot, @NonNull ImageView imageview1,
      @NonNull LinearLayout titleRow, @NonNull TextView titleView, @NonNull TextView textview3,
      @NonNull ImageView imageUser, @NonNull RelativeLayout userInfoPanel,
      @NonNull TextView userNameLabel, @NonNull TextView userDateLabel,
      @NonNull ProgressBar progressbar1, @NonNull ConstraintLayout layoutContent,
      @NonNull RelativeLayout switchPanel, @NonNull TextView textviewFall,
      @NonNull TextView textviewFall2, @NonNull Button button1, @NonNull Button toolButton,
      @NonNull Button button23, @NonNull TextView firstInfoLabel,
      @NonNull TextView secondInfoLabel, @NonNull TextView thirdInfoLabel,
      @NonNull ScrollView scrollview1, @NonNull TextView valueLabel,
      @NonNull TextView footerStatus, @NonNull Toolbar actionBar,
      @NonNull RelativeLayout footerPanel, @NonNull TextView footerText,
      @NonNull TextView footerSubtext) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.divider = divider;
    this.headerSlot = headerSlot;
    this.imageview1 = imageview1;
    this.titleRow = titleRow;
    this.titleView = titleView;
    this.textview3 = textview3;
    this.imageUser = imageUser;
    this.userInfoPanel = userInfoPanel;
    this.userNameLabel = userNameLabel;
    this.userDateLabel = userDateLabel;
    this.progressbar1 = progressbar1;
    this.layoutContent = layoutContent;
    this.switchPanel = switchPanel;
    this.textviewFall = textviewFall;
    this.textviewFall2 = textviewFall2;
    this.button1 = button1;
    this.toolButton = toolButton;
    this.button23 = button23;
    this.firstInfoLabel = firstInfoLabel;
    this.secondInfoLabel = secondInfoLabel;
    this.thirdInfoLabel = thirdInfoLabel;
    this.scrollview1 = scrollview1;
    this.valueLabel = valueLabel;
    this.footerStatus = footerStatus;
    this.actionBar = actionBar;
    this.footerPanel = footerPanel;
    this.footerText = footerText;
    this.footerSubtext = footerSubtext;
  }

  /**
   * Returns the same object bind received, already cast to FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarScreenBinding2 bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return. The id variable
    // declared above then still holds the id that was not found.
    missingId: {
      // Lookups run in field order. A root that is not a ViewGroup makes findChildViewById return
      // null on this first call, so that case reports appbar as missing.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      id = R.id.header_slot;
      LinearLayout headerSlot = ViewBindings.findChildViewById(rootView, id);
      if (headerSlot == null) {
        break missingId;
      }
      id = R.id.imageview1;
      ImageView imageview1 = ViewBindings.findChildViewById(rootView, id);
      if (imageview1 == null) {
        break missingId;
      }
      id = R.id.title_row;
      LinearLayout titleRow = ViewBindings.findChildViewById(rootView, id);
      if (titleRow == null) {
        break missingId;
      }
      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // The subtitle_view id feeds the field named textview3; both names must stay in step with
      // the layout.
      id = R.id.subtitle_view;
      TextView textview3 = ViewBindings.findChildViewById(rootView, id);
      if (textview3 == null) {
        break missingId;
      }
      id = R.id.image_user;
      ImageView imageUser = ViewBindings.findChildViewById(rootView, id);
      if (imageUser == null) {
        break missingId;
      }
      id = R.id.user_info_panel;
      RelativeLayout userInfoPanel = ViewBindings.findChildViewById(rootView, id);
      if (userInfoPanel == null) {
        break missingId;
      }
      id = R.id.user_name_label;
      TextView userNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (userNameLabel == null) {
        break missingId;
      }
      id = R.id.user_date_label;
      TextView userDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (userDateLabel == null) {
        break missingId;
      }
      id = R.id.progressbar1;
      ProgressBar progressbar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressbar1 == null) {
        break missingId;
      }
      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }
      id = R.id.switch_panel;
      RelativeLayout switchPanel = ViewBindings.findChildViewById(rootView, id);
      if (switchPanel == null) {
        break missingId;
      }
      id = R.id.textview_fall;
      TextView textviewFall = ViewBindings.findChildViewById(rootView, id);
      if (textviewFall == null) {
        break missingId;
      }
      // The id textview_fall_2 maps to the field textviewFall2; the underscore before the digit
      // exists only in the id.
      id = R.id.textview_fall_2;
      TextView textviewFall2 = ViewBindings.findChildViewById(rootView, id);
      if (textviewFall2 == null) {
        break missingId;
      }
      id = R.id.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }
      id = R.id.tool_button;
      Button toolButton = ViewBindings.findChildViewById(rootView, id);
      if (toolButton == null) {
        break missingId;
      }
      id = R.id.button23;
      Button button23 = ViewBindings.findChildViewById(rootView, id);
      if (button23 == null) {
        break missingId;
      }
      id = R.id.first_info_label;
      TextView firstInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstInfoLabel == null) {
        break missingId;
      }
      id = R.id.second_info_label;
      TextView secondInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondInfoLabel == null) {
        break missingId;
      }
      id = R.id.third_info_label;
      TextView thirdInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdInfoLabel == null) {
        break missingId;
      }
      id = R.id.scrollview1;
      ScrollView scrollview1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollview1 == null) {
        break missingId;
      }
      id = R.id.value_label;
      TextView valueLabel = ViewBindings.findChildViewById(rootView, id);
      if (valueLabel == null) {
        break missingId;
      }
      id = R.id.footer_status;
      TextView footerStatus = ViewBindings.findChildViewById(rootView, id);
      if (footerStatus == null) {
        break missingId;
      }
      // The id toolbar feeds the actionBar field; it is the only Toolbar looked up here.
      id = R.id.toolbar;
      Toolbar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      id = R.id.footer_panel;
      RelativeLayout footerPanel = ViewBindings.findChildViewById(rootView, id);
      if (footerPanel == null) {
        break missingId;
      }
      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }
      id = R.id.footer_subtext;
      TextView footerSubtext = ViewBindings.findChildViewById(rootView, id);
      if (footerSubtext == null) {
        break missingId;
      }

      // The cast of the root to FrameLayout happens last, after each lookup has succeeded, and
      // throws ClassCastException if the layout root is another type.
      return new ToolbarScreenBinding2((FrameLayout) rootView, appbar, divider, headerSlot,
          imageview1, titleRow, titleView, textview3, imageUser, userInfoPanel, userNameLabel,
          userDateLabel, progressbar1, layoutContent, switchPanel, textviewFall, textviewFall2,
          button1, toolButton, button23, firstInfoLabel, secondInfoLabel, thirdInfoLabel,
          scrollview1, valueLabel, footerStatus, actionBar, footerPanel, footerText, footerSubtext);
    }
    // getResourceName turns the int id into its full package:type/entry name. For example, when
    // footer_subtext alone is absent, the message ends in id/footer_subtext, and the exception
    // propagates to the caller of bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
