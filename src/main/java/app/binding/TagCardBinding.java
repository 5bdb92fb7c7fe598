/*
 * Builds typed references to the tag_card layout, whose root is itself a MaterialCardView holding
 * a LinearLayout and a label TextView. Both inflate forms create the tree from LayoutIds.tag_card
 * and pass its root to bind. bind checks the layout first and the label, under tagLabelView,
 * second; a missing one ends it with a NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TagCardBinding implements ViewBinding {
    public final MaterialCardView rootView;
    public final LinearLayout contentLayout;
    public final TextView labelView;

    public TagCardBinding(MaterialCardView rootView, LinearLayout contentLayout,
                          TextView labelView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.labelView = labelView;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    public static TagCardBinding bind(View rootView) {
        // Stops at the first missing view, keeping its id for the error below.
        int id;
        missingId: {
            id = ViewIds.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ViewIds.tagLabelView;
            TextView labelView = ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }

            // The root is cast to MaterialCardView, not a plain layout, so a tree rooted in any
            // other view type throws ClassCastException here.
            return new TagCardBinding((MaterialCardView) rootView, contentLayout, labelView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * A null parent means no layout params can be derived from a parent and nothing is attached;
     * the caller adds the returned card itself.
     */
    public static TagCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TagCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                         boolean attachToParent) {
        // attachToRoot is false so bind gets the card root rather than parent; attaching
        // afterwards needs parent to be non-null.
        View root = inflater.inflate(LayoutIds.tag_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
