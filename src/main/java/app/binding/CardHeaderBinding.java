/*
 * Builds typed references to the card_header layout: a ConstraintLayout root with a
 * MaterialCardView and a label TextView inside it. inflate creates the tree from
 * LayoutIds.card_header, optionally adds it to parent, then calls bind. bind checks the card first
 * and the label second, and a missing one ends it with a NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardHeaderBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialCardView cardView;
    public final TextView labelView;

    public CardHeaderBinding(ConstraintLayout rootView,
                             MaterialCardView cardView, TextView labelView) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.labelView = labelView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CardHeaderBinding bind(View rootView) {
        // Stops at the first missing view, keeping its id for the error below.
        int id;
        missingId: {
            id = ViewIds.cardView;
            MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = ViewIds.labelView;
            TextView labelView = ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }

            // Casting here throws ClassCastException if the given root is not a ConstraintLayout,
            // even though both children were found.
            return new CardHeaderBinding((ConstraintLayout) rootView, cardView, labelView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static CardHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                            boolean attachToParent) {
        // attachToRoot is false so the inflater returns the new root, not parent; attaching is
        // done by hand afterwards and needs parent to be non-null.
        View root = inflater.inflate(LayoutIds.card_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
