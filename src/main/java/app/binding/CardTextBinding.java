/*
 * Wraps a card layout whose root is itself a MaterialCardView holding one TextView. inflate builds
 * the layout from LayoutIds.cardText and hands the new root to bind, which finds the text view or
 * fails with a NullPointerException naming its id.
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

import app.res.ViewIds;
import app.res.LayoutIds;

public final class CardTextBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView title;

  public CardTextBinding(@NonNull final MaterialCardView rootView,
      @NonNull final MaterialCardView cardView, @NonNull final TextView title) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardTextBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attachToParent false makes the returned view the card itself rather than the
    // parent, while parent can still supply layout params; attaching is then done by hand.
    final View root = inflater.inflate(LayoutIds.cardText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardTextBinding bind(@NonNull final View rootView) {
    // the root view is the card itself
    final MaterialCardView cardView = (MaterialCardView) rootView;
    final int id = ViewIds.cardText;
    final TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }
    else{
      // The same card object fills both rootView and cardView.
      return new CardTextBinding(cardView, cardView, title);
    }
  }
}
