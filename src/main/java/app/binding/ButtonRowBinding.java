/*
 * Builds typed references to the button_row layout: a RelativeLayout root holding one ImageButton
 * and two TextViews. Both inflate forms create the tree from LayoutIds.button_row and pass its
 * root to bind, which finds the three children in a fixed order. The first lookup that returns
 * null ends bind with a NullPointerException naming that id's resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonRowBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ImageButton actionButton;
    public final TextView firstTextView;
    public final TextView secondTextView;

    public ButtonRowBinding(RelativeLayout rootView, ImageButton actionButton,
                            TextView firstTextView, TextView secondTextView) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ButtonRowBinding bind(View rootView) {
        // Stops at the first missing view, keeping its id for the error below.
        int id;
        missingId: {
            id = ViewIds.actionButton;
            ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = ViewIds.firstTextView;
            TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
            if (firstTextView == null) {
                break missingId;
            }

            // secondTextView is looked up under ViewIds.emptyTextView, so the layout's TextView
            // must carry that id for binding to succeed.
            id = ViewIds.emptyTextView;
            TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
            if (secondTextView == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only here, after every child lookup has passed.
            return new ButtonRowBinding((RelativeLayout) rootView, actionButton, firstTextView,
                    secondTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Passes a null parent and no attaching, so the inflater has no parent to derive the root's
     * layout params from and the caller must add the view itself.
     */
    public static ButtonRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ButtonRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                           boolean attachToParent) {
        // Inflated unattached so the returned view is the layout root that bind expects;
        // attaching, if asked for, needs a non-null parent.
        View root = inflater.inflate(LayoutIds.button_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
