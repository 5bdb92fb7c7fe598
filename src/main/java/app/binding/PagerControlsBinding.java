/*
 * Collects the required controls of a ConstraintLayout screen: a MaterialButton, back and next
 * image buttons and a ViewPager2. bind looks them up in that order and builds the holder when all
 * four are present. Otherwise it throws naming the first missing ID. No inflate helper is
 * provided.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.res.ViewIds;

import com.google.android.material.button.MaterialButton;

public final class PagerControlsBinding implements ViewBinding {

  public final ConstraintLayout root;

  public final MaterialButton primaryButton;

  public final ImageButton backButton;

  public final ViewPager2 pager;

  public final ImageButton nextButton;

  public PagerControlsBinding(
      ConstraintLayout root,
      MaterialButton primaryButton,
      ImageButton backButton,
      ViewPager2 pager,
      ImageButton nextButton) {
    this.root = root;
    this.primaryButton = primaryButton;
    this.backButton = backButton;
    this.pager = pager;
    this.nextButton = nextButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static PagerControlsBinding bind(View rootView) {
    int id;
    // Worked case: if back_button and next_button are both absent, the primary_button check passes
    // and id is set to back_button. That lookup returns null and the break skips the remaining
    // checks, so only back_button is reported.
    missingId: {
      id = ViewIds.primary_button;
      MaterialButton primaryButton;
      primaryButton = ViewBindings.findChildViewById(rootView, ViewIds.primary_button);
      if (primaryButton == null) {
        break missingId;
      }
      id = ViewIds.back_button;
      ImageButton backButton;
      backButton = ViewBindings.findChildViewById(rootView, ViewIds.back_button);
      if (backButton == null) {
        break missingId;
      }
      id = ViewIds.pager;
      ViewPager2 pager;
      pager = ViewBindings.findChildViewById(rootView, ViewIds.pager);
      if (pager == null) {
        break missingId;
      }
      id = ViewIds.next_button;
      ImageButton nextButton;
      nextButton = ViewBindings.findChildViewById(rootView, ViewIds.next_button);
      if (nextButton == null) {
        break missingId;
      }
      // The holder is built only after all four lookups succeed, so a partly filled instance never
      // comes out of bind.
      return new PagerControlsBinding((ConstraintLayout) rootView,
          primaryButton, backButton, pager, nextButton);
    }

    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
