/*
 * Binds a settings screen rooted at a RelativeLayout: an app bar with a toolbar and title texts, a
 * scroll view, six switches, a progress bar, and a set of captions and labels. bind resolves
 * twenty children by id in one fixed sequence. It either returns a binding with all of them or
 * throws naming the first missing id. There is no inflate here, so the caller supplies an already
 * built root, and every field is final once bind or the constructor has run.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import app.res.ViewIds;

public final class SettingsScreenBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * This view comes from the same app_bar id that AppBarBinding looks up, but it is kept here as a
   * raw AppBarLayout rather than through a nested binding.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView captionText;

  /**
   * This is one of six SwitchCompat fields. The binding only holds these views and neither reads
   * nor writes their checked states.
   */
  @NonNull
  public final SwitchCompat darkModeSwitch;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView footerText;

  /**
   * The scroll view is bound only as a view. Every other lookup searches the whole tree below the
   * root, so finding them does not depend on whether they sit inside it.
   */
  @NonNull
  public final ScrollView contentScroll;

  @NonNull
  public final ProgressBar loadingBar;

  /**
   * The four label fields are plain TextViews looked up by label_one through label_four. Nothing
   * in this code ties them to particular switches.
   */
  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final SwitchCompat notifySwitch;

  @NonNull
  public final SwitchCompat autoSwitch;

  @NonNull
  public final SwitchCompat soundSwitch;

  @NonNull
  public final SwitchCompat syncSwitch;

  @NonNull
  public final SwitchCompat vibrateSwitch;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView titleText;

  /**
   * The twenty-one parameters follow bind's lookup order, which differs from the field order. Ten
   * are TextView and six are SwitchCompat, so a positional swap among them compiles yet binds the
   * wrong view, for example soundSwitch passed where notifySwitch belongs.
   */
  public SettingsScreenBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView titleText,
      @NonNull AppBarLayout appBar, @NonNull TextView subtitleText, @NonNull TextView summaryText,
      @NonNull TextView detailText, @NonNull SwitchCompat darkModeSwitch,
      @NonNull SwitchCompat notifySwitch, @NonNull TextView captionText,
      @NonNull TextView footerText, @NonNull SwitchCompat soundSwitch,
      @NonNull ProgressBar loadingBar, @NonNull ScrollView contentScroll,
      @NonNull SwitchCompat vibrateSwitch, @NonNull TextView labelOne, @NonNull TextView labelTwo,
      @NonNull TextView labelThree, @NonNull TextView labelFour, @NonNull SwitchCompat autoSwitch,
      @NonNull SwitchCompat syncSwitch, @NonNull Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.appBar = appBar;
    this.subtitleText = subtitleText;
    this.summaryText = summaryText;
    this.detailText = detailText;
    this.darkModeSwitch = darkModeSwitch;
    this.notifySwitch = notifySwitch;
    this.captionText = captionText;
    this.footerText = footerText;
    this.soundSwitch = soundSwitch;
    this.loadingBar = loadingBar;
    this.contentScroll = contentScroll;
    this.vibrateSwitch = vibrateSwitch;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.autoSwitch = autoSwitch;
    this.syncSwitch = syncSwitch;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SettingsScreenBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // Lookup order is not visual order: the title text comes before the app bar, and the toolbar
      // comes last. With only app_bar and toolbar missing, the error names app_bar.
      id = ViewIds.settings_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // This lookup uses settings_subtitle_text, not the app_bar_subtitle_text id that
      // AppBarBinding uses, so the two bindings do not share this view's id.
      id = ViewIds.settings_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.summary_text;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = ViewIds.settings_detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // The six switch lookups are spread through the sequence rather than grouped. Which one is
      // reported depends on this order, not on how they appear on screen.
      id = ViewIds.dark_mode_switch;
      SwitchCompat darkModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (darkModeSwitch == null) {
        break missingId;
      }

      id = ViewIds.notify_switch;
      SwitchCompat notifySwitch = ViewBindings.findChildViewById(rootView, id);
      if (notifySwitch == null) {
        break missingId;
      }

      id = ViewIds.caption_text;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = ViewIds.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ViewIds.sound_switch;
      SwitchCompat soundSwitch = ViewBindings.findChildViewById(rootView, id);
      if (soundSwitch == null) {
        break missingId;
      }

      // settings_loading_bar is a separate id from the progress_loading_bar id in
      // ProgressListBinding.
      id = ViewIds.settings_loading_bar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = ViewIds.content_scroll;
      ScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = ViewIds.vibrate_switch;
      SwitchCompat vibrateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vibrateSwitch == null) {
        break missingId;
      }

      id = ViewIds.label_one;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = ViewIds.label_two;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = ViewIds.label_three;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = ViewIds.label_four;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = ViewIds.auto_switch;
      SwitchCompat autoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoSwitch == null) {
        break missingId;
      }

      id = ViewIds.sync_switch;
      SwitchCompat syncSwitch = ViewBindings.findChildViewById(rootView, id);
      if (syncSwitch == null) {
        break missingId;
      }

      // The toolbar is the last lookup, so its absence is reported only when all nineteen views
      // before it were found.
      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout; it runs only after
      // every lookup succeeded.
      return new SettingsScreenBinding((RelativeLayout) rootView, titleText, appBar, subtitleText,
          summaryText, detailText, darkModeSwitch, notifySwitch, captionText, footerText,
          soundSwitch, loadingBar, contentScroll, vibrateSwitch, labelOne, labelTwo, labelThree,
          labelFour, autoSwitch, syncSwitch, toolbar);
    }
    // getResourceName turns the int id into the resource's full name, so the message names the
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
