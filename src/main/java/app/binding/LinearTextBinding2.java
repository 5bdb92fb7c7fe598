/*
 * Wraps a LinearLayout with two text views, created either by inflate from LayoutIds.linearText or
 * by bind on an existing tree. bind finds ViewIds.heading for title and ViewIds.subtitle for
 * subtitle. It throws naming whichever is missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.util.ViewBinding;
import app.util.ViewBindings;

public final class LinearTextBinding2 implements ViewBinding {
    public final LinearLayout root;

    public final TextView title;

    public final TextView subtitle;

    public LinearTextBinding2(
            LinearLayout root,
            TextView title,
            TextView subtitle) {
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static LinearTextBinding2 inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent while attaching later gives the root layout params from that parent.
        // With attachToParent true, parent must not be null.
        View root = inflater.inflate(LayoutIds.linearText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LinearTextBinding2 bind(View rootView) {
        int id = ViewIds.heading;
        TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
            id = ViewIds.subtitle;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitle != null) {
                return new LinearTextBinding2((LinearLayout) rootView, title, subtitle);
            }
        }
        // If the heading is absent the subtitle lookup never runs, so only the heading id is
        // reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
