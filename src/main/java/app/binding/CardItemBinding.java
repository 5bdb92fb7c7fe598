/*
 * Holds typed references to the views of one card layout. inflate builds the layout and hands its
 * root to bind. bind looks up the single required text view and throws a NullPointerException
 * naming its id if that view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardItemBinding implements ViewBinding {
    /**
     * Same object as cardView, because bind passes the root in both places.
     */
    public final MaterialCardView root;

    public final MaterialCardView cardView;
    public final TextView word;

    public CardItemBinding(MaterialCardView root, MaterialCardView cardView, TextView word) {
        this.root = root;
        this.cardView = cardView;
        this.word = word;
    }

    @Override
    public MaterialCardView getRoot() {
        return root;
    }

    /**
     * Inflates with attach false so the parent only supplies layout params, then adds the view
     * itself when asked; parent must be non-null when attachToParent is true.
     */
    public static CardItemBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.cardItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CardItemBinding bind(View rootView) {
        // A missing view breaks out to the error below.
        int id;
        missingId:
        {
            // This cast runs before any lookup, so a root that is not a MaterialCardView throws
            // ClassCastException instead of the missing-view error.
            MaterialCardView cardView = (MaterialCardView) rootView;

            id = ViewIds.subtitle;
            TextView word = ViewBindings.findChildViewById(rootView, id);
            if (word == null) {
                break missingId;
            }

            return new CardItemBinding(cardView, cardView, word);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
