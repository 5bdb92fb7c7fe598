/*
 * Turns an already inflated screen, rooted at a LinearLayout, into one object that holds typed
 * references to its children. bind looks each child up by id in a fixed order. It wraps three
 * included sub-layouts in their own binding types and passes everything to the constructor. There
 * is no inflate method here, so the caller inflates the layout and passes its root to bind. The
 * fields are final and set once, so a binding stays tied to the single view tree it was built
 * from.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class FormScreenBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds a nested binding rather than a raw view: the child with id header is passed to
   * ProgressListBinding.bind, and only the result is stored.
   */
  @NonNull
  public final ProgressListBinding header;

  /**
   * Built the same way as header, from the child with id footer, but wrapped in the
   * TitleSubtitleBinding type.
   */
  @NonNull
  public final TitleSubtitleBinding footer;

  @NonNull
  public final ConstraintLayout layout3;

  @NonNull
  public final RelativeLayout layout4;

  @NonNull
  public final NestedScrollView scrollview2;

  @NonNull
  public final TextView textview3;

  @NonNull
  public final TextView textview4;

  @NonNull
  public final LinearLayout linear11;

  @NonNull
  public final LinearLayout actionsRow;

  @NonNull
  public final TextView textview5;

  @NonNull
  public final TextView textview6;

  @NonNull
  public final LinearLayout linear3;

  @NonNull
  public final TextView textview7;

  /**
   * This is the only EditText here; bind assigns through a generic return, so if the layout gives
   * edittext1 another widget class, the assignment throws ClassCastException instead of yielding
   * null.
   */
  @NonNull
  public final EditText edittext1;

  @NonNull
  public final LinearLayout linear5;

  @NonNull
  public final RecyclerView contentRecycler;

  /**
   * Also a nested binding: the child with id recycler_item_layout is found as a plain View and
   * wrapped by SimpleTextBinding2.bind, so its own children are reached through this field.
   */
  @NonNull
  public final SimpleTextBinding2 recyclerItemLayout;

  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final TextView textview1;

  @NonNull
  public final LinearLayout linearFooter;

  @NonNull
  public final RecyclerView footerRecycler;

  @NonNull
  public final TextView summaryTitle;

  @NonNull
  public final TextView summaryText;

  /**
   * step10 and step9 are Buttons while step8 is an ImageButton; swapping their widget classes in
   * the layout makes the typed assignment in bind throw ClassCastException.
   */
  @NonNull
  public final Button step10;

  @NonNull
  public final ImageButton step8;

  @NonNull
  public final LinearLayout bottomInnerZone;

  @NonNull
  public final Button step9;

  public FormScreenBinding(@NonNull LinearLayout rootView, @NonNull ProgressListBinding header,
      @NonNull TitleSubtitleBinding footer, @NonNull ConstraintLayout layout3,
      @NonNull RelativeLayout layout4, @NonNull NestedScrollView scrollview2,
      @NonNull TextView textview3, @NonNull TextView textview4, @NonNull LinearLayout linear11,
      @NonNull LinearLayout actionsRow, @NonNull TextView textview5, @NonNull TextView textview6,
      @NonNull LinearLayout linear3, @NonNull TextView textview7, @NonNull EditText edittext1,
      @NonNull LinearLayout linear5, @NonNull RecyclerView contentRecycler,
      @NonNull SimpleTextBinding2 recyclerItemLayout, @NonNull RelativeLayout layout1,
      @NonNull ImageView image1, @NonNull TextView textview1, @NonNull LinearLayout linearFooter,
      @NonNull RecyclerView footerRecycler, @NonNull TextView summaryTitle,
      @NonNull TextView summaryText, @NonNull Button step10, @NonNull ImageButton step8,
      @NonNull LinearLayout bottomInnerZone, @NonNull Button step9) {
    this.rootView = rootView;
    this.header = header;
    this.footer = footer;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.scrollview2 = scrollview2;
    this.textview3 = textview3;
    this.textview4 = textview4;
    this.linear11 = linear11;
    this.actionsRow = actionsRow;
    this.textview5 = textview5;
    this.textview6 = textview6;
    this.linear3 = linear3;
    this.textview7 = textview7;
    this.edittext1 = edittext1;
    this.linear5 = linear5;
    this.contentRecycler = contentRecycler;
    this.recyclerItemLayout = recyclerItemLayout;
    this.layout1 = layout1;
    this.image1 = image1;
    this.textview1 = textview1;
    this.linearFooter = linearFooter;
    this.footerRecycler = footerRecycler;
    this.summaryTitle = summaryTitle;
    this.summaryText = summaryText;
    this.step10 = step10;
    this.step8 = step8;
    this.bottomInnerZone = bottomInnerZone;
    this.step9 = step9;
  }

  /**
   * Returns the same object bind received, already cast to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormScreenBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labeled block and skips the return. The code after the
    // block only runs when a view is missing, and the id variable declared above still holds the
    // id that failed.
    missingId: {
      // Lookup order decides which id is reported when several are missing. header is checked
      // first, so a layout missing both header and step9 reports header.
      id = R.id.header;
      // findChildViewById searches through the root's children rather than the root itself, and it
      // returns null when the root is not a ViewGroup. That case therefore also ends here and is
      // reported as a missing header.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups, so any exception it throws propagates out
      // of this method before a later missing view here could be reported.
      ProgressListBinding headerBinding = ProgressListBinding.bind(header);
      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      TitleSubtitleBinding footerBinding = TitleSubtitleBinding.bind(footer);
      id = R.id.layout3;
      ConstraintLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }
      id = R.id.layout4;
      RelativeLayout layout4 = ViewBindings.findChildViewById(rootView, id);
      if (layout4 == null) {
        break missingId;
      }
      id = R.id.scrollview2;
      NestedScrollView scrollview2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollview2 == null) {
        break missingId;
      }
      id = R.id.textview3;
      TextView textview3 = ViewBindings.findChildViewById(rootView, id);
      if (textview3 == null) {
        break missingId;
      }
      id = R.id.textview4;
      TextView textview4 = ViewBindings.findChildViewById(rootView, id);
      if (textview4 == null) {
        break missingId;
      }
      id = R.id.linear11;
      LinearLayout linear11 = ViewBindings.findChildViewById(rootView, id);
      if (linear11 == null) {
        break missingId;
      }
      id = R.id.actions_row;
      LinearLayout actionsRow = ViewBindings.findChildViewById(rootView, id);
      if (actionsRow == null) {
        break missingId;
      }
      id = R.id.textview5;
      TextView textview5 = ViewBindings.findChildViewById(rootView, id);
      if (textview5 == null) {
        break missingId;
      }
      id = R.id.textview6;
      TextView textview6 = ViewBindings.findChildViewById(rootView, id);
      if (textview6 == null) {
        break missingId;
      }
      id = R.id.linear3;
      LinearLayout linear3 = ViewBindings.findChildViewById(rootView, id);
      if (linear3 == null) {
        break missingId;
      }
      id = R.id.textview7;
      TextView textview7 = ViewBindings.findChildViewById(rootView, id);
      if (textview7 == null) {
        break missingId;
      }
      id = R.id.edittext1;
      EditText edittext1 = ViewBindings.findChildViewById(rootView, id);
      if (edittext1 == null) {
        break missingId;
      }
      id = R.id.linear5;
      LinearLayout linear5 = ViewBindings.findChildViewById(rootView, id);
      if (linear5 == null) {
        break missingId;
      }
      id = R.id.content_recycler;
      RecyclerView contentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (contentRecycler == null) {
        break missingId;
      }
      id = R.id.recycler_item_layout;
      View recyclerItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (recyclerItemLayout == null) {
        break missingId;
      }
      // Only the wrapper is kept; the raw recycler_item_layout view is reachable again through the
      // nested binding's own getRoot.
      SimpleTextBinding2 recyclerItemLayoutBinding = SimpleTextBinding2.bind(recyclerItemLayout);
      id = R.id.layout1;
      RelativeLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }
      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }
      id = R.id.textview1;
      TextView textview1 = ViewBindings.findChildViewById(rootView, id);
      if (textview1 == null) {
        break missingId;
      }
      id = R.id.linear_footer;
      LinearLayout linearFooter = ViewBindings.findChildViewById(rootView, id);
      if (linearFooter == null) {
        break missingId;
      }
      id = R.id.footer_recycler;
      RecyclerView footerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (footerRecycler == null) {
        break missingId;
      }
      id = R.id.summary_title;
      TextView summaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (summaryTitle == null) {
        break missingId;
      }
      id = R.id.summary_text;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }
      id = R.id.step10;
      Button step10 = ViewBindings.findChildViewById(rootView, id);
      if (step10 == null) {
        break missingId;
      }
      id = R.id.step8;
      ImageButton step8 = ViewBindings.findChildViewById(rootView, id);
      if (step8 == null) {
        break missingId;
      }
      id = R.id.bottom_inner_zone;
      LinearLayout bottomInnerZone = ViewBindings.findChildViewById(rootView, id);
      if (bottomInnerZone == null) {
        break missingId;
      }
      id = R.id.step9;
      Button step9 = ViewBindings.findChildViewById(rootView, id);
      if (step9 == null) {
        break missingId;
      }

      // The cast to LinearLayout comes only after all lookups succeed, so a root of another type
      // passes each check and then fails here with ClassCastException.
      return new FormScreenBinding((LinearLayout) rootView, headerBinding, footerBinding, layout3,
          layout4, scrollview2, textview3, textview4, linear11, actionsRow, textview5, textview6,
          linear3, textview7, edittext1, linear5, contentRecycler, recyclerItemLayoutBinding,
          layout1, image1, textview1, linearFooter, footerRecycler, summaryTitle, summaryText,
          step10, step8, bottomInnerZone, step9);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message. For
    // example, when only step9 is absent, the text ends in id/step9.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
