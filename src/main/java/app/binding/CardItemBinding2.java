/*
 * Wraps the card item layout, whose root is itself a MaterialCardView, and exposes its text child.
 * inflate builds the view tree and hands it to bind. bind either returns a binding or throws a
 * NullPointerException naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import com.evvalio.R;

public final class CardItemBinding2 implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView cardText;

  public CardItemBinding2(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardView,
      @NonNull TextView cardText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.cardText = cardText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the parent only supplies layout params. The optional addView below does
    // the attaching, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding2 bind(@NonNull View rootView) {
    // The root card is also exposed as its own field; only the text child is looked up.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a MaterialCardView fails here with
      // ClassCastException before card_text is searched.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.card_text;
      TextView cardText = ViewBindings.findChildViewById(rootView, id);
      if (cardText == null) {
        break missingId;
      }

      return new CardItemBinding2((MaterialCardView) rootView, cardView, cardText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
