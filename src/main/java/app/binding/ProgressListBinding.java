/*
 * Binds a RelativeLayout screen made of a nested list layout, a list container, an empty-state
 * text, a footer area with a nested footer layout, and a loading bar. bind looks up each child in
 * order. For the two included layouts, it finds the include root and hands it to the matching
 * nested bind, so those sub-layouts are resolved before the lookups that follow. A missing direct
 * child throws here, naming its id.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class ProgressListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * This field holds a nested binding, not a raw view; the footer's own views are reached through
   * it.
   */
  @NonNull
  public final FooterBinding footerBar;

  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final RecyclerListBinding listHeader;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ProgressBar loadingBar;

  /**
   * Arguments follow lookup order. listContainer and footerContainer share a type, so swapping
   * them compiles but binds the wrong views.
   */
  public ProgressListBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RecyclerListBinding listHeader, @NonNull LinearLayout listContainer,
      @NonNull TextView emptyText, @NonNull LinearLayout footerContainer,
      @NonNull FooterBinding footerBar, @NonNull ProgressBar loadingBar) {
    this.rootLayout = rootLayout;
    this.listHeader = listHeader;
    this.listContainer = listContainer;
    this.emptyText = emptyText;
    this.footerContainer = footerContainer;
    this.footerBar = footerBar;
    this.loadingBar = loadingBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ProgressListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = ViewIds.list_header;
      // This view is found as a plain View because it is only passed on to
      // RecyclerListBinding.bind. That method resolves the header, list and empty text inside it,
      // and throws its own missing-view error first if one of them is absent.
      View listHeader = ViewBindings.findChildViewById(rootView, id);
      if (listHeader == null) {
        break missingId;
      }
      // A failure inside this nested bind ends the whole call before list_container is ever looked
      // up.
      RecyclerListBinding binding_listHeader = RecyclerListBinding.bind(listHeader);

      id = ViewIds.list_container;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = ViewIds.progress_empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = ViewIds.footer_container;
      LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = ViewIds.footer_bar;
      // Same pattern as the list header: the raw view goes to FooterBinding.bind, and only the
      // resulting binding is kept.
      View footerBar = ViewBindings.findChildViewById(rootView, id);
      if (footerBar == null) {
        break missingId;
      }
      FooterBinding binding_footerBar = FooterBinding.bind(footerBar);

      id = ViewIds.progress_loading_bar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ProgressListBinding((RelativeLayout) rootView, binding_listHeader, listContainer,
          emptyText, footerContainer, binding_footerBar, loadingBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
