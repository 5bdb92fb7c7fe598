/*
 * Collects typed references to the children of an already inflated screen rooted at a
 * ConstraintLayout: an app bar, divider, toolbar, header area with image and title, loading
 * indicator and two recycler lists. bind looks each child up by id and passes them to the
 * constructor, or throws a NullPointerException with the name of the first id not found. Some
 * field names differ from their ids, so the lookup in bind is where to check which id feeds a
 * field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import app.R;

public final class HeaderScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Typed as plain View, so no cast can fail for this id whatever widget class carries it in the
   * layout.
   */
  @NonNull
  public final View divider;

  /**
   * Filled from the child with id imageview1, not from an id named after the field.
   */
  @NonNull
  public final ImageView heroImage;

  @NonNull
  public final TextView titleLabel;

  /**
   * Filled from the child with id layout3; renaming either the id or this field needs the matching
   * lookup in bind kept in step.
   */
  @NonNull
  public final RelativeLayout headerContainer;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView itemsRecycler;

  @NonNull
  public final RecyclerView historyRecycler;

  public HeaderScreenBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull View divider, @NonNull ImageView heroImage, @NonNull TextView titleLabel,
      @NonNull RelativeLayout headerContainer, @NonNull ProgressBar loadingIndicator,
      @NonNull Toolbar toolbar, @NonNull RecyclerView itemsRecycler,
      @NonNull RecyclerView historyRecycler) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.divider = divider;
    this.heroImage = heroImage;
    this.titleLabel = titleLabel;
    this.headerContainer = headerContainer;
    this.loadingIndicator = loadingIndicator;
    this.toolbar = toolbar;
    this.itemsRecycler = itemsRecycler;
    this.historyRecycler = historyRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderScreenBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // On a missing child the break lands after this block, where id still holds the value assigned
    // just before the failed lookup.
    missingId: {
      // appbar is searched first, so a root that is not a ViewGroup, for which findChildViewById
      // returns null, is reported as a missing appbar.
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
      id = R.id.imageview1;
      ImageView heroImage = ViewBindings.findChildViewById(rootView, id);
      if (heroImage == null) {
        break missingId;
      }
      id = R.id.title_label;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }
      id = R.id.layout3;
      RelativeLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }
      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.items_recycler;
      RecyclerView itemsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (itemsRecycler == null) {
        break missingId;
      }
      id = R.id.history_recycler;
      RecyclerView historyRecycler = ViewBindings.findChildViewById(rootView, id);
      if (historyRecycler == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens last, after all nine lookups have succeeded, and
      // throws ClassCastException if the layout root is another type.
      return new HeaderScreenBinding((ConstraintLayout) rootView, appbar, divider, heroImage,
          titleLabel, headerContainer, loadingIndicator, toolbar, itemsRecycler, historyRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
