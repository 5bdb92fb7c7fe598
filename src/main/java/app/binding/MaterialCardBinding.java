/*
 * Wraps a MaterialCardView root and one label text view, created either by inflate from
 * LayoutIds.materialCard or by bind on an existing card. Only the label is looked up. Both root
 * and cardView hold the card itself.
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

public final class MaterialCardBinding implements ViewBinding {
    public final MaterialCardView root;

    public final MaterialCardView cardView;

    public final TextView label;

    public MaterialCardBinding(
            MaterialCardView root,
            MaterialCardView cardView,
            TextView label) {
        this.root = root;
        this.cardView = cardView;
        this.label = label;
    }

    @Override
    public MaterialCardView getRoot() {
        return root;
    }

    public static MaterialCardBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.materialCard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MaterialCardBinding bind(View rootView) {
        // cardView is the cast root, not a child lookup. A root that is not a MaterialCardView
        // therefore throws ClassCastException before the label search.
        MaterialCardView cardView = (MaterialCardView) rootView;
        int id = ViewIds.label;
        TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
        // With a single required child, the check is a flat early throw instead of nesting. The
        // message names ViewIds.label.
        if (label == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new MaterialCardBinding(
                (MaterialCardView) rootView,
                cardView,
                label);
    }
}
