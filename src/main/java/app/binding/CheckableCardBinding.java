/*
 * Binds a card layout rooted at a CardView: a title, an icon, six checkable image views, an action
 * row and two more text views. inflate builds the view tree and passes its root to bind. bind
 * resolves each child by id in a fixed order and either returns a binding holding all of them or
 * throws naming the first id it could not find. Every field is final and set once in the
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvalio.customview.CheckableImageView;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class CheckableCardBinding implements ViewBinding {
  /**
   * When built through bind, rootCard and cardView are the same CardView object, since both are
   * taken from the root view.
   */
  @NonNull
  public final CardView rootCard;

  @NonNull
  public final LinearLayout actionRow;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final CheckableImageView firstCheckImage;

  @NonNull
  public final CheckableImageView fifthCheckImage;

  @NonNull
  public final CheckableImageView fourthCheckImage;

  @NonNull
  public final CheckableImageView secondCheckImage;

  @NonNull
  public final CheckableImageView sixthCheckImage;

  @NonNull
  public final CheckableImageView thirdCheckImage;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments follow bind's lookup order, so the six check images come third, first, fifth,
   * second, fourth, sixth, matching neither the field order nor the numbering. All six share a
   * type, so a positional mix-up compiles and silently binds the wrong images.
   */
  public CheckableCardBinding(@NonNull CardView rootCard, @NonNull CardView cardView,
      @NonNull TextView titleText, @NonNull ImageView iconImage,
      @NonNull CheckableImageView thirdCheckImage, @NonNull CheckableImageView firstCheckImage,
      @NonNull CheckableImageView fifthCheckImage, @NonNull CheckableImageView secondCheckImage,
      @NonNull CheckableImageView fourthCheckImage, @NonNull CheckableImageView sixthCheckImage,
      @NonNull LinearLayout actionRow, @NonNull TextView labelText, @NonNull TextView detailText) {
    this.rootCard = rootCard;
    this.actionRow = actionRow;
    this.cardView = cardView;
    this.detailText = detailText;
    this.iconImage = iconImage;
    this.labelText = labelText;
    this.firstCheckImage = firstCheckImage;
    this.fifthCheckImage = fifthCheckImage;
    this.fourthCheckImage = fourthCheckImage;
    this.secondCheckImage = secondCheckImage;
    this.sixthCheckImage = sixthCheckImage;
    this.thirdCheckImage = thirdCheckImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootCard;
  }

  @NonNull
  public static CheckableCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the card itself rather than the parent, while a
    // non-null parent still supplies layout params.
    View root = inflater.inflate(LayoutIds.checkable_card, parent, false);
    // A true flag with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckableCardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // The root doubles as cardView. This cast runs before any lookup, so a root of another type
      // throws ClassCastException instead of the missing-id error.
      CardView cardView = (CardView) rootView;
      id = ViewIds.card_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.card_icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // Check images are looked up out of numeric order, and the error names whichever absent one
      // comes first here. With first and third both missing, it reports third_check_image.
      id = ViewIds.third_check_image;
      CheckableImageView thirdCheckImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdCheckImage == null) {
        break missingId;
      }

      id = ViewIds.first_check_image;
      CheckableImageView firstCheckImage = ViewBindings.findChildViewById(rootView, id);
      if (firstCheckImage == null) {
        break missingId;
      }

      id = ViewIds.fifth_check_image;
      CheckableImageView fifthCheckImage = ViewBindings.findChildViewById(rootView, id);
      if (fifthCheckImage == null) {
        break missingId;
      }

      id = ViewIds.second_check_image;
      CheckableImageView secondCheckImage = ViewBindings.findChildViewById(rootView, id);
      if (secondCheckImage == null) {
        break missingId;
      }

      id = ViewIds.fourth_check_image;
      CheckableImageView fourthCheckImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthCheckImage == null) {
        break missingId;
      }

      id = ViewIds.sixth_check_image;
      CheckableImageView sixthCheckImage = ViewBindings.findChildViewById(rootView, id);
      if (sixthCheckImage == null) {
        break missingId;
      }

      id = ViewIds.action_row;
      LinearLayout actionRow = ViewBindings.findChildViewById(rootView, id);
      if (actionRow == null) {
        break missingId;
      }

      id = ViewIds.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The detail text is the last lookup, so its absence is reported only when every earlier
      // view was found.
      id = ViewIds.card_detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      return new CheckableCardBinding((CardView) rootView, cardView, titleText, iconImage,
          thirdCheckImage, firstCheckImage, fifthCheckImage, secondCheckImage, fourthCheckImage,
          sixthCheckImage, actionRow, labelText, detailText);
    }
    // getResourceName turns the int id into the resource's full name, so the message names a view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
